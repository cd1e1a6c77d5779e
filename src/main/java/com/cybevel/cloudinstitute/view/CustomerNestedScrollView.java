/*
 * A scroll view with an elastic edge effect. When the first child is already at the top or bottom,
 * dragging shifts that child by half the finger distance through layout(). On release, cancel, or
 * a touch outside the view's height, the child is animated back to the rectangle recorded at the
 * last layout. contentView is captured after inflation and after every addView, and originalRect
 * is refreshed on every layout. Touch events still reach the normal scrolling in
 * super.dispatchTouchEvent, except those outside the view's height.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.cybevel.cloudinstitute2.util.LogUtils;

public class CustomerNestedScrollView extends MyNestedScrollView {
    /**
     * Duration in milliseconds of the bounce-back animation.
     */
    private static final int ANIM_TIME = 300;
    // 阻尼系数
    private static final float MOVE_FACTOR = .5f;
    // 手指按下Y坐标
    private float startY;

    // 手指离开时Y坐标
    private float endY;

    // 滚动View的第一个子View
    private View contentView;

    /**
     * The child's laid-out position, refreshed on every layout; it is the target the bounce
     * returns to.
     */
    private final Rect originalRect = new Rect();

    // 是否可以上拉/下拉
    private boolean canPullDown = false, canPullUp = false;

    // move标记
    private boolean isMoved = false;

    public CustomerNestedScrollView(Context context) {
        super(context);
    }

    public CustomerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Re-runs the capture so a child added in code is picked up; contentView is always child
        // 0.
        onFinishInflate();
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        onFinishInflate();
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        onFinishInflate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // 如果超出了View的范围，不处理滑动，已移动时回弹
        if (ev.getY() >= getHeight() || ev.getY() <= 0) {
            if (isMoved) {
                boundBack();
            }
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Edge state is sampled at press time and decides which pull directions are
                // allowed.
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endY = ev.getY();
                // Has no effect unless a pull actually shifted the child.
                boundBack();
                if (isMoved) {
                    if (endY - startY < 0) {
                        LogUtils.logInfo("KJScrollView", "<0---");
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While neither edge is reached, the start point keeps moving with the finger, so
                // a pull begins where the edge is hit rather than jumping by the distance already
                // scrolled.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }
                int deltaY = (int) (ev.getY() - startY);
                // 对实际滑动距离做缩小，造成用力拉的感觉
                int offset = (int) (deltaY * MOVE_FACTOR);// 滚动多大范围
                boolean shouldMove =
                        (canPullDown && deltaY > 0) // 可以下拉，并且手指向下移动
                                || (canPullUp && deltaY < 0) // 可以上拉，并且手指向上移动
                                || (canPullUp && canPullDown); // 既可以上拉也可以下拉（这种情况出现在ScrollView包裹的控件比ScrollView还小）
                if (shouldMove) {
                    // Moves the child by re-laying it out without changing the scroll position.
                    contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right, originalRect.bottom + offset);
                    isMoved = true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 回弹
     */
    private void boundBack() {
        if (!isMoved) {
            return;
        }
        // Starts from the current shift and ends at 0 while the layout snaps back at once, so the
        // child appears to slide back over 300 ms.
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop() - originalRect.top, 0);
        anim.setDuration(ANIM_TIME);
        contentView.startAnimation(anim);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        canPullDown = canPullUp = false;
        isMoved = false;
    }

    /**
     * 判断是否滚动到顶部
     */
    public boolean isCanPullDown() {
        // True at scroll 0, or when the content is shorter than the viewport bottom in content
        // coordinates.
        return getScrollY() == 0 || (contentView.getHeight() < getHeight() + getScrollY());
    }

    /**
     * 判断是否滚动到底部
     */
    public boolean isCanPullUp() {
        // With content 1000 px, height 600 px and scrollY 400, 1000 <= 1000 gives true.
        return (contentView.getHeight() <= getHeight() + getScrollY());
    }
}
