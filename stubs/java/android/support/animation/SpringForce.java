// Stand-in for support-dynamic-animation 28 (android.support.animation), not served: only the members the app
// calls. A plain animation that ends at the final position, bouncing past it when the spring is bouncy.
package android.support.animation;

/** The spring of a SpringAnimation: where it rests, how stiff and how damped it is. */
public final class SpringForce {

    public static final float STIFFNESS_LOW = 200f;
    public static final float DAMPING_RATIO_HIGH_BOUNCY = 0.2f;

    private float mStiffness = 1500f;
    private float mDampingRatio = 0.5f;
    private float mFinalPosition;

    public SpringForce setStiffness(float stiffness) {
        mStiffness = stiffness;
        return this;
    }

    public float getStiffness() {
        return mStiffness;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        mDampingRatio = dampingRatio;
        return this;
    }

    public float getDampingRatio() {
        return mDampingRatio;
    }

    public SpringForce setFinalPosition(float finalPosition) {
        mFinalPosition = finalPosition;
        return this;
    }

    public float getFinalPosition() {
        return mFinalPosition;
    }
}
