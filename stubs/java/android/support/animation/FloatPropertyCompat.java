// Stand-in for support-dynamic-animation 28 (android.support.animation), not served: only the members the app
// calls. A plain animation that ends at the final position, bouncing past it when the spring is bouncy.
package android.support.animation;

/** A float property of an object that an animation can read and write. */
public abstract class FloatPropertyCompat<T> {

    private final String mPropertyName;

    public FloatPropertyCompat(String name) {
        mPropertyName = name;
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);
}
