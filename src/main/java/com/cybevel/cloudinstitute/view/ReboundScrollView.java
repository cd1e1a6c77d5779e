/*
 * Lets the single child of a scroll view be dragged past the top or bottom edge, then animates it
 * back to its laid-out position on release. onFinishInflate captures the first child and onLayout
 * records its bounds in mRect. dispatchTouchEvent treats those bounds as the rest position: it
 * adds each drag offset to them and restores them on release. A flag set while dragging tells
 * ACTION_UP/ACTION_CANCEL to run the return animation, and the sign of the child's displacement
 * picks which end callback fires. Scroll changes and raw drag deltas are passed to optional
 * listeners.
 */
package com.cybevel.cloudinstitute.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.cybevel.cloudinstitute2.util.LogUtils;

public class ReboundScrollView extends AudioScrollView {

    /**
     * Turning one of these off makes dispatchTouchEvent ignore drags toward that edge: the top
     * flag covers downward drags (diffY > 0) and the bottom flag covers upward ones.
     */
    private boolean mEnableTopRebound = true;
    private boolean mEnableBottomRebound = true;

    private View mContentView;
    /**
     * Child bounds from the last layout pass. Drag shifts are added to them, and a release
     * restores them.
     */
    private Rect mRect = new Rect();
    private OnReboundEndListener mOnReboundEndListener; //回备监听
    private OnSelfScrollChangedListener mSelefScrollListener; //scrollView滚动监听
    private OnOffsetChangeListener mOffsetChangeListener; //上下偏移位置的变化监听

    private float mStartMovePosition;
    private float mFirstMaxPositoin; //第一次达到最大坐标
    /**
     * Set by the first move that hits the cap, so mFirstMaxPositoin keeps the Y of that first
     * capped move. It is cleared on release.
     */
    private boolean mIsFirstMaxPosition;
    /**
     * Reference Y for drag deltas. It is set on ACTION_DOWN and on every move made away from an
     * edge, and left alone while at an edge, so deltas count from where the edge was reached.
     */
    private int lastY;
    /**
     * Upper cap in pixels for the positive (downward) offset. Upward offsets are not capped.
     */
    private int mMaxOffset = 100;
    private boolean rebound = false;
    /**
     * Example: a release with the child 40 px below its rest top stores 40, and the top-complete
     * callback fires.
     */
    private int reboundDirection = 0; //回备方向 0不需要回备，大于0向上回备，小于0向下回备

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is tracked and shifted.
        mContentView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mContentView == null) {
            return;
        }
        // Read after super has laid out the child, so these are the child's rest bounds.
        mRect.set(mContentView.getLeft(), mContentView.getTop(), mContentView.getRight(), mContentView.getBottom());
        LogUtils.logInfo("ReboundScrollView 的 坐标4：top:" + mRect.top + "bottom:" + mRect.bottom);
    }

    /**
     * These setters return this so calls can be chained.
     */
    public ReboundScrollView setOnReboundEndListener(OnReboundEndListener listener) {
        this.mOnReboundEndListener = listener;
        return this;
    }

    public ReboundScrollView setEnableTopRebound(boolean enable) {
        this.mEnableTopRebound = enable;
        return this;
    }

    public ReboundScrollView setEnableBottomRebound(boolean enable) {
        this.mEnableBottomRebound = enable;
        return this;
    }

    //滚动监听
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mSelefScrollListener != null) {
            mSelefScrollListener.onScrollChanged(l, t, oldl,oldt);
        }
    }

    /**
     * Positive after a release from a downward pull, negative after an upward one. It is reset to
     * 0 when the animation ends, but only if an end listener is set.
     */
    public int getRebounddirection() {
        return reboundDirection;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Both checks are true at scrollY 0 when the child is no taller than the view.
                if (isScrollToTop() || isScrollToBottom()) { //滑动至顶部或底部，开始回弹动画
                    // The delta is measured from the frozen lastY, so it is cumulative: with lastY
                    // at 500 when the top was reached and the finger now at 560, diffY is 60.
                    int diffY = (int) (ev.getY() - lastY); //每次偏移量
                    // A drag toward a disabled edge leaves the child in place. The event still
                    // reaches super after the switch.
                    if (!mEnableTopRebound && diffY > 0 || !mEnableBottomRebound && diffY < 0) {
                        LogUtils.logInfo("ReboundScrollView42:" + ev.getY());
                        break;
                    }
                    int offset;

                    // Example with mMaxOffset 100: diffY 150 gives offset 100, while diffY -150
                    // stays -150.
                    if (diffY < mMaxOffset) {
                        offset = diffY;
                    } else {
                        offset = mMaxOffset;
                        if (!mIsFirstMaxPosition) {
                            mFirstMaxPositoin = ev.getY();
                            mIsFirstMaxPosition = true;
                            LogUtils.logInfo("ReboundScrollView45:" + ev.getY());
                        }
                    }
                    // A pull only shifts the child toward the edge it has reached.
                    if (offset > 0 && !isScrollToTop() || offset < 0 && !isScrollToBottom()) {
                        // Example: scrolled to the bottom but not the top, a downward drag yields
                        // offset 0, yet rebound still becomes true below.
                        offset = 0;
                    }
                    LogUtils.logInfo("ReboundScrollView43:" + ev.getY());
                    if (mOffsetChangeListener != null) {
                        // The listener receives the raw diffY, before capping and zeroing.
                        mOffsetChangeListener.onOffsetY(diffY);
                    }
                    // Shifts the child by laying it out at the rest bounds plus offset. The scroll
                    // position does not change.
                    mContentView.layout(mRect.left, mRect.top + offset, mRect.right, mRect.bottom + offset);
                    rebound = true;
                } else {
                    lastY = (int) ev.getY();
                    LogUtils.logInfo("ReboundScrollView41:" + ev.getY());
                }
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                // Starts a fresh delta reference for each gesture.
                lastY = (int) ev.getY();
                LogUtils.logInfo("ReboundScrollView44:" + ev.getY());
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures that shifted the child get the return animation.
                if (rebound) {
                    mIsFirstMaxPosition = false;
                    reboundDirection = mContentView.getTop() - mRect.top;
                    // Starts drawing at the old displacement and moves to 0 over 300 ms. Since the
                    // child is laid out at rest right after, it appears to slide back.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, mContentView.getTop() - mRect.top, 0);
                    anim.setDuration(300);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // reboundDirection is reset only inside this check.
                            if (mOnReboundEndListener != null) {
                                if (reboundDirection > 0) {
                                    mOnReboundEndListener.onReboundTopComplete();
                                }
                                if (reboundDirection < 0) {
                                    mOnReboundEndListener.onReboundBottomComplete();
                                }
                                reboundDirection = 0;
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mContentView.startAnimation(anim);
                    mContentView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
                    rebound = false;
                }
                break;
        }
        // Every path ends in super, so normal scrolling keeps handling the same events.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 进行循环动画
     */
    private void startCycleAnimate() {
        // Sets translationY through offset -100, +80, -60, +40, -20 and back to offset, which is a
        // swing that shrinks each time. It runs linearly over 3000 ms, then the child is laid out
        // at its rest bounds.
        int offset = mRect.top - mContentView.getTop();
        //一个来回
        ObjectAnimator offsetAnimate = ObjectAnimator.ofFloat(mContentView, "translationY", offset - 100, offset + 80, offset - 60, offset + 40, offset - 20, offset);
        offsetAnimate.setDuration(3000);
        offsetAnimate.setInterpolator(new LinearInterpolator());
        offsetAnimate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mContentView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
            }
        });
        offsetAnimate.start();
    }

    @Override
    public void setFillViewport(boolean fillViewport) {
        // The argument is ignored and true is always passed, so the child is stretched to at least
        // the viewport height.
        super.setFillViewport(true);
    }

    /**
     * 判断是否滚动到顶部
     */
    private boolean isScrollToTop() {
        return getScrollY() == 0;
    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isScrollToBottom() {
        // Example: a child 2000 px tall, a view 800 px tall and scrollY 1200 give 2000 <= 2000,
        // which counts as the bottom.
        return mContentView.getHeight() <= getHeight() + getScrollY();
    }

    public interface OnReboundEndListener {
        //顶部回备完成时回调
        void onReboundTopComplete();

        //底部回备完成时回调
        void onReboundBottomComplete();
    }

    public void setOnSelefScrollListener(OnSelfScrollChangedListener listener) {
        this.mSelefScrollListener = listener;
    }

    public void setOnOffsetChangeListener(OnOffsetChangeListener listener) {
        this.mOffsetChangeListener = listener;
    }

    public static interface OnSelfScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnOffsetChangeListener {
        //偏移量变化时回调
        void onOffsetY(int offsetY);
    }

    /**
     * True from the first edge drag until ACTION_UP or ACTION_CANCEL.
     */
    public boolean isBounded() {
        return rebound;
    }

    /**
     * Caps only downward offsets.
     */
    public void setMaxOffset(int value) {
        mMaxOffset = value;
    }
}
