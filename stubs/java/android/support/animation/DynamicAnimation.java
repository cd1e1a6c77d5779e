// Stand-in for support-dynamic-animation 28 (android.support.animation), not served: only the members the app
// calls. A plain animation that ends at the final position, bouncing past it when the spring is bouncy.
package android.support.animation;

import android.view.View;

/** An animation of one property of an object. */
public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {

    /** A property of a View. */
    public abstract static class ViewProperty extends FloatPropertyCompat<View> {
        private ViewProperty(String name) {
            super(name);
        }
    }

    public static final ViewProperty SCALE_X = new ViewProperty("scaleX") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleX();
        }
    };

    public static final ViewProperty SCALE_Y = new ViewProperty("scaleY") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleY();
        }
    };

    float mStartValue;
    boolean mStartValueIsSet;

    @SuppressWarnings("unchecked")
    public T setStartValue(float startValue) {
        mStartValue = startValue;
        mStartValueIsSet = true;
        return (T) this;
    }

    public abstract void start();
}
