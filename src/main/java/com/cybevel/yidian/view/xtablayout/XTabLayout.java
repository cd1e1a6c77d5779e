package com.cybevel.yidian.view.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's tab strip: a TabLayout that can show a fixed number of tabs across its width and can
 * be kept from scrolling by drag.
 */
public class XTabLayout extends TabLayout {

    private int displayNum;
    private boolean canScroll = true;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each tab takes 1/num of the width (0: the tabs' own widths).
     */
    public void setxTabDisplayNum(int num) {
        displayNum = num;
        requestLayout();
    }

    /**
     * Whether the user may scroll the strip by dragging (tabs stay clickable either way).
     */
    public void setCanScrollOnScrollMode(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (displayNum > 0 && width > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup strip = (ViewGroup) getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                tabView.setMinimumWidth(width / displayNum);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
