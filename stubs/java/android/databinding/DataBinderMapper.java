// Stand-in for the Android Data Binding runtime (android.databinding, support era 3.1): only the members the app calls.
package android.databinding;

import android.view.View;

/**
 * Turns a layout id and its inflated root into the binding class generated for that layout.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);
}
