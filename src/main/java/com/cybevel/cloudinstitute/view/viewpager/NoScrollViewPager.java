/*
 * Both touch entry points check mScroll before ViewPager's own logic runs, so turning it off makes
 * the pager return false for every touch and never start a drag.
 */
package com.cybevel.cloudinstitute.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setScroll(false)); pages can still be changed in
 * code.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to true, so a pager inflated from XML swipes like a plain ViewPager until
     * setScroll(false) is called.
     */
    private boolean mScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when mScroll is false the super call is skipped, so ViewPager's own touch
        // tracking never sees the event.
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }
}
