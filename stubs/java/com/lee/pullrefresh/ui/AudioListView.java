// Stand-in for the pull-to-refresh library the app ships as com.lee.pullrefresh (not published): only the members the app calls.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that reports the finger's vertical direction (more than 20 px from where it went down)
 * to a listener, without taking any touch events.
 */
public class AudioListView extends ListView {

    public interface OnScrollUpDownListener {
        /** true when the finger moves down the screen, false when it moves up. */
        void scrollState(boolean isScrollingDown);
    }

    private int mLastY;
    private OnScrollUpDownListener mOnScrollUpDownListener;

    public AudioListView(Context context) {
        super(context);
    }

    public AudioListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollUpDownListener(OnScrollUpDownListener listener) {
        mOnScrollUpDownListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = y - mLastY;
                if (mOnScrollUpDownListener != null && Math.abs(dy) > 20) {
                    mOnScrollUpDownListener.scrollState(dy > 0);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
