/*
 * Fades a view in or out with an AlphaAnimation whose direction comes from the enum, and detaches
 * the animation when it ends.
 */
package com.cybevel.cloudinstitute2.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    public static void fadeView(final View view, AnimationState animationState, long duration) {
        // For a null state both alphas stay 0 and the view's visibility is left alone.
        float fromAlpha = 0;
        float toAlpha = 0;
        if(animationState == AnimationState.STATE_SHOW) {
            fromAlpha = 0f;
            toAlpha = 1f;
            // Visibility changes before the fade runs, not when it finishes.
            view.setVisibility(View.VISIBLE);
        } else if (animationState == AnimationState.STATE_HIDDEN) {
            fromAlpha = 1f;
            toAlpha = 0f;
            view.setVisibility(View.INVISIBLE);
        }
        AlphaAnimation fadeAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        fadeAnimation.setDuration(duration);
        fadeAnimation.setFillAfter(true);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the fill-after alpha, so the view ends in the state
                // set by setVisibility.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(fadeAnimation);
        fadeAnimation.start();
    }

    public static enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }
}
