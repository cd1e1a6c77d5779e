/*
 * An AppBarLayout behavior that, when built from XML, places its own OverScroller into the fling
 * field two classes up. It aborts that scroller whenever a nested pre-scroll arrives while a fling
 * is still moving. Touch events pass straight to the parent behavior.
 */
package com.cybevel.cloudinstitute.util.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * 嵌套滚动时停止AppBarLayout的惯性滚动
 */
public class GroupBuyingBehavior extends AppBarLayout.Behavior {

    private OverScroller scroller;

    public GroupBuyingBehavior() {
        super();
    }

    public GroupBuyingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the scroller; with the no-argument constructor, scroller
        // stays null and onNestedPreScroll never aborts.
        initScroller(context); // 替换AppBarLayout.Behavior的scroller
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouchEvent(parent, child, ev);
    }

    /**
     * 反射替换HeaderBehavior持有的mScroller
     */
    private void initScroller(Context context) {
        // Guards against building and injecting a second scroller.
        if (scroller != null) {
            return;
        }

        scroller = new OverScroller(context);
        try {
            // AppBarLayout.Behavior的父类HeaderBehavior持有mScroller
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * 嵌套滚动前停止正在进行的惯性滚动
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset is true while a fling is in progress; aborting it before the parent
        // consumes dy stops the bar's fling from moving against the nested scroll.
        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();

        return super.onTouchEvent(parent, child, ev);
    }
}
