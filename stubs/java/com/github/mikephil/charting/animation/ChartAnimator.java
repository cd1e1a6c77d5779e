// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Phases from 0 to 1 that scale what the renderers draw while an animation runs. */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                listener.onAnimationUpdate(animation);
            }
        });
        mPhaseY = 0f;
        animator.start();
    }
}
