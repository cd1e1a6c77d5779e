/*
 * Timing curve for a like animation. It grows linearly to 1, wobbles around 1, and then holds near
 * 1.
 */
package com.cybevel.cloudinstitute.view.learnlikeview;

import android.view.animation.Interpolator;

public class LikeInInterpolator implements Interpolator {
    static int x = 10;

    static {
        x += 5;
    }

    @Override
    public float getInterpolation(float input) {
        if (input < 0.8) {
            return 1.25f * input;
        } else if (input >= 0.8f && input < 0.95f) {
            // At 0.8 the sine is zero, so the curve joins the linear part at 1 and then runs 1.5
            // cycles of ±0.2.
            return (float) (1 + 0.2f * Math.sin(-Math.PI * 2 * input * 10));
        } else if (input >= 0.95f && input <= 1.0f) {
            return (float) (1 + 0.1f * Math.sin(Math.PI * 2 * 10));
        }
        return 0;
    }


    public static void main(String[] args) {
        System.out.println("x=" + x);
    }
}
