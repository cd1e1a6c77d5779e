package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameDragEvent;

import de.greenrobot.event.EventBus;

/**
 * The reading-question layout: the passage on top (first child), a drag bar (second child) and
 * the answer area below. Dragging the bar sets the passage's height (the offset); the answer
 * area keeps at least the stop height. When a drag ends, the new offset is posted as a
 * DoExameDragEvent so the other questions of the same paper take it over.
 */
public class DragSlopLayout extends LinearLayout {

    private int mOffset = -1;
    private int mStopHeight;
    private int mMobType;
    private DoExameBean mDoExameBean;
    private boolean mDragging;
    private float mDownY;
    private int mDownOffset;

    public DragSlopLayout(Context context) {
        this(context, null);
    }

    public DragSlopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSlopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setMobType(int mobType) {
        mMobType = mobType;
    }

    public void setDoExameBean(DoExameBean doExameBean) {
        mDoExameBean = doExameBean;
    }

    /**
     * The least height (px) the answer area below the bar keeps.
     */
    public void setStopHeidht(int stopHeight) {
        mStopHeight = stopHeight;
        if (mOffset >= 0) {
            setOffset(mOffset);
        }
    }

    /**
     * Sets the height (px) of the passage above the bar.
     */
    public void setOffset(int offset) {
        int max = getHeight() > 0 && getChildCount() > 1
                ? getHeight() - getChildAt(1).getHeight() - mStopHeight : Integer.MAX_VALUE;
        mOffset = Math.max(0, Math.min(offset, Math.max(0, max)));
        if (getChildCount() > 0) {
            View top = getChildAt(0);
            ViewGroup.LayoutParams params = top.getLayoutParams();
            params.height = mOffset;
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).weight = 0;
            }
            top.setLayoutParams(params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getChildCount() > 1) {
            View bar = getChildAt(1);
            float y = ev.getY();
            if (y >= bar.getTop() && y <= bar.getBottom()) {
                mDragging = true;
                mDownY = ev.getRawY();
                mDownOffset = getChildAt(0).getHeight();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(mDownOffset + (int) (ev.getRawY() - mDownY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mDoExameBean != null) {
                    DoExameDragEvent event = new DoExameDragEvent();
                    event.questionId = mDoExameBean.getId();
                    event.testPaperId = mDoExameBean.getTestpaper_id();
                    event.topHeight = mOffset;
                    EventBus.getDefault().post(event);
                }
                break;
        }
        return true;
    }
}
