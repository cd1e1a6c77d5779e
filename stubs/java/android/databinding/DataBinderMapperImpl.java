// Stand-in for the Android Data Binding runtime (android.databinding, support era 3.1): the mapper the build generates
// in this package, which hands each layout id on to the app module's own mapper.
package android.databinding;

import android.view.View;

class DataBinderMapperImpl extends DataBinderMapper {
    // Looked up by name, as the runtime does for feature modules, so the runtime compiles without the app's mapper.
    private static final String APP_MAPPER = "com.cybevel.cloudinstitute.DataBinderMapperImpl";

    private DataBinderMapper appMapper;

    private DataBinderMapper appMapper() {
        if (appMapper == null) {
            try {
                appMapper = (DataBinderMapper) Class.forName(APP_MAPPER).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("data binding mapper " + APP_MAPPER + " is missing", e);
            }
        }
        return appMapper;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return appMapper().getDataBinder(bindingComponent, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return appMapper().getDataBinder(bindingComponent, views, layoutId);
    }
}
