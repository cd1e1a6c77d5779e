/*
 * Wraps an activity's content in a layout that ViewDragHelper can drag sideways, starting only
 * from the left edge. attachToActivity moves the decor view's first child into this layout and
 * puts the layout into the decor in its place. The callback captures only that child, and only
 * after a left-edge touch. On release, the child settles either at the full width or back at zero,
 * and computeScroll drives that animation. Reaching the full width finishes the activity with no
 * transition.
 */
package com.cybevel.yidian.view.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a screen's content and lets the user drag it to the right from the left edge; a drag past
 * a third of the width (or a fast fling) finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Compared against the child's left edge on release. With a 1080 px wide layout, a release
     * past 324 px finishes the activity.
     */
    private static final float FINISH_FRACTION = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only left-edge touches reach onEdgeTouched, and tryCaptureView requires one before any
        // drag can start.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's content view into this layout, in its place under the window decor.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // With no child there is nothing to wrap, and this layout is never added to the decor.
        if (decorChild == null) {
            return;
        }
        // The child must leave the decor before addView, because a view with a parent cannot be
        // added elsewhere.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // If the helper throws a RuntimeException, the event is simply not intercepted and
            // goes on to the children.
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame, continueSettling moves the child one step and reports whether more steps
        // remain.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean edgeTouched;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Besides the left-edge touch, capture also needs content, which stays null until
            // attachToActivity has run.
            return child == content && edgeTouched;
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            edgeTouched = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range is what lets the helper begin a horizontal drag on the child.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child between 0 and the width. With a width of 1080, a left of -20 becomes
            // 0 and a left of 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling counts only when its rightward speed exceeds ten times the helper's minimum
            // fling velocity.
            boolean finish = releasedChild.getLeft() > getWidth() * FINISH_FRACTION || xvel > dragHelper.getMinVelocity() * 10;
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
            // Resetting the flag means the next gesture again needs its own left-edge touch.
            edgeTouched = false;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The isFinishing check stops repeated position updates at the full width from calling
            // finish twice.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
