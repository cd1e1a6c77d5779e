/*
 * Tracks the finger's x between events in mLastX. When the first page is dragged right or the last
 * page dragged left, the damped distance builds up in mOverscroll, every child is shifted by it,
 * and the move is consumed. On release or cancel the shift animates back to zero.
 * onInterceptTouchEvent keeps mLastX current before the pager takes the gesture, so its first move
 * gives a small delta.
 */
package com.cybevel.cloudinstitute.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that lets the first and last page be pulled past the edge by up to the overscroll
 * translation (in px), and springs back when released.
 */
public class BounceViewPager extends ViewPager {

    /**
     * Pages move half the finger distance: a 40 px drag shifts them 20 px.
     */
    private static final float DAMPING = 0.5f;

    /**
     * Largest shift in px, either way.
     */
    private int mOverscrollTranslation = 150;
    private float mLastX;
    private float mOverscroll;

    public BounceViewPager(Context context) {
        super(context);
    }

    public BounceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverscrollTranslation(int translation) {
        mOverscrollTranslation = translation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            mLastX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastX;
                mLastX = ev.getX();
                // With no adapter, last is 0, so the first page is also the last.
                int last = getAdapter() == null ? 0 : getAdapter().getCount() - 1;
                // The shift keeps being tracked while it is nonzero, so dragging back toward the
                // page shrinks it through zero.
                boolean atStart = getCurrentItem() == 0 && (dx > 0 || mOverscroll > 0);
                boolean atEnd = getCurrentItem() == last && (dx < 0 || mOverscroll < 0);
                if (atStart || atEnd) {
                    mOverscroll += dx * DAMPING;
                    // Clamped to the limit: with 150, a total of 180 becomes 150.
                    mOverscroll = Math.max(-mOverscrollTranslation, Math.min(mOverscrollTranslation, mOverscroll));
                    applyOverscroll();
                    // While shifted, the move is kept from ViewPager so it does not page; once the
                    // shift is back at 0, moves pass through.
                    if (mOverscroll != 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only children that were shifted are animated back, and mOverscroll is zeroed at
                // once so the next gesture starts from zero.
                if (mOverscroll != 0) {
                    mOverscroll = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).animate().translationX(0).start();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void applyOverscroll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(mOverscroll);
        }
    }
}
