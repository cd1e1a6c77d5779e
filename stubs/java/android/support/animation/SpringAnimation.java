// Stand-in for support-dynamic-animation 28 (android.support.animation), not served: only the members the app
// calls. A plain animation that ends at the final position, bouncing past it when the spring is bouncy.
package android.support.animation;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Moves a property from its start value to the spring's final position. Softer springs take
 * longer (duration from stiffness) and a damping ratio below 1 overshoots before settling.
 */
public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {

    private final Object mTarget;
    private final FloatPropertyCompat mProperty;
    private final SpringForce mSpring = new SpringForce();

    public <K> SpringAnimation(K object, FloatPropertyCompat<K> property, float finalPosition) {
        mTarget = object;
        mProperty = property;
        mSpring.setFinalPosition(finalPosition);
    }

    public SpringForce getSpring() {
        return mSpring;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        float from = mStartValueIsSet ? mStartValue : mProperty.getValue(mTarget);
        ValueAnimator animator = ValueAnimator.ofFloat(from, mSpring.getFinalPosition());
        animator.setDuration((long) (1000 * 2 * Math.PI / Math.sqrt(mSpring.getStiffness())));
        float damping = mSpring.getDampingRatio();
        animator.setInterpolator(damping < 1f ? new OvershootInterpolator(4f * (1f - damping))
                : new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProperty.setValue(mTarget, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
