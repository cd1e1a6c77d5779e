/*
 * When enabled, keeps this layout at the size it had with the soft keyboard hidden. Each measure
 * compares the window's visible height with the root view height recorded at the first enabled
 * measure. If more than a quarter is hidden, it re-measures with the specs stored on an earlier
 * keyboard-hidden pass. When enabled it also turns the left, right and bottom system insets into
 * padding and passes only the top inset on.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * @Description: 输入对话框弹出来 键盘也或显示或隐藏时 布局的resize
 */
public class RelativeLayoutResize extends RelativeLayout {

    /**
     * Off by default. In that state both overrides behave like a plain RelativeLayout.
     */
    private boolean mEnable = false;
    private int mHeight = 0;
    private int mWidth = 0;
    private int mWidthMeasureSpec;
    private int mHeightMeasureSpec;

    private Rect mRect = new Rect();

    public RelativeLayoutResize(Context context) {
        this(context, null);
    }

    public RelativeLayoutResize(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeLayoutResize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mEnable) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        getWindowVisibleDisplayFrame(mRect); // 得到窗口可见区域
        // The root size is captured once, at the first enabled measure, and these fields are not
        // set anywhere else.
        if (mWidth == 0 && mHeight == 0) {
            mWidth = getRootView().getWidth();
            mHeight = getRootView().getHeight();
        }
        int diff = mRect.bottom - mRect.top; // 可见区域高度

        // Example: mHeight 1920 and a visible height of 1100 give 820 > 480, so the keyboard
        // counts as shown.
        if (mHeight - diff > mHeight / 4) {
            // 如果相差超过1/4，则表示键盘展开
            super.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec); // 还原为原始大小
        } else {
            // 得到传入的大小
            mWidthMeasureSpec = widthMeasureSpec;
            mHeightMeasureSpec = heightMeasureSpec;

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {

        if (mEnable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The bottom inset becomes padding, which lifts the content above whatever
                // occupies the bottom of the window.
                setPadding(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                // Returns new insets that keep only the top value for the rest of the dispatch.
                insets = insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), 0, 0);
                return insets;
            } else {
                return super.onApplyWindowInsets(insets);
            }
        }

        return super.onApplyWindowInsets(insets);
    }
}
