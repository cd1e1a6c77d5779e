/*
 * Draws a rounded grey track across the padded width and, over it, a rounded bar whose right edge
 * sits at mPercent of that width. setHorizontalPercent drives mPercent with a ValueAnimator and
 * redraws on each change, while onDraw reads mPercent and the colours. The gradient shader is
 * built on the first draw after colours are set, and setHorizontalLinearGradientColor clears it so
 * that new colours are picked up.
 */
package com.cybevel.cloudinstitute.view.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with round ends: a grey track and a bar filled with one colour or a
 * left-to-right gradient. setHorizontalPercent animates the bar from 0 to the percent and reports
 * each whole percent on the way.
 */
public class BGAProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Null keeps the default solid colour, one entry replaces that colour, and two or more entries
     * make a gradient.
     */
    private int[] mGradientColors;
    /**
     * Percent last set by the animator, 0..100; at 0 only the track is drawn.
     */
    private int mPercent;

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(0xFFEEEEEE);
        mBarPaint.setColor(0xFF2F80ED);
    }

    public void setHorizontalLinearGradientColor(int[] colors) {
        mGradientColors = colors;
        // With the shader cleared, onDraw builds a new gradient from these colours on the next
        // draw.
        mBarPaint.setShader(null);
        invalidate();
    }

    /**
     * Moves the bar from 0 to percent (0..100) over duration ms, telling the listener at the
     * start, at each percent reached and at the end.
     */
    public void setHorizontalPercent(final int percent, final AnimFinishListener listener, long duration) {
        // The target is clamped, so 130 animates to 100 and -5 animates to 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, Math.max(0, Math.min(100, percent)));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Int values repeat across frames, so only changes redraw and reach the listener. The
            // value == 0 test lets the first frame reset a bar left at an earlier percent, and it
            // means 0 can be reported more than once.
            if (value != mPercent || value == 0) {
                mPercent = value;
                invalidate();
                if (listener != null) {
                    listener.animUpdate(value);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.animStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.animFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar height is the view height less vertical padding, and the radius is half of it,
        // which gives fully round ends.
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float radius = h / 2;
        mRect.set(left, top, right, top + h);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mPercent <= 0) {
            return;
        }
        // For example, with left 0, right 200 and percent 25, barRight is 50.
        float barRight = left + (right - left) * mPercent / 100f;
        // The gradient spans the whole track, so a short bar shows only the left part of the
        // gradient, and the colours stay in place as the bar grows.
        if (mGradientColors != null && mGradientColors.length > 1 && mBarPaint.getShader() == null) {
            mBarPaint.setShader(new LinearGradient(left, 0, right, 0, mGradientColors, null, Shader.TileMode.CLAMP));
        } else if (mGradientColors != null && mGradientColors.length == 1) {
            mBarPaint.setColor(mGradientColors[0]);
        }
        // The bar is at least h wide, so a small percent still draws a full circle: with left 0, h
        // 20 and barRight 4, the right edge is 20.
        mRect.set(left, top, Math.max(barRight, left + h), top + h);
        canvas.drawRoundRect(mRect, radius, radius, mBarPaint);
    }

    /**
     * The calls come in order: animStart, then animUpdate for each changed value, then animFinish.
     */
    public interface AnimFinishListener {
        void animStart();

        void animUpdate(int currentValue);

        void animFinish();
    }
}
