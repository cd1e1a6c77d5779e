/*
 * Adds two scroll reports to WebView without altering its behaviour: every onScrollChanged is
 * forwarded after WebView's own handling, and touches are watched in dispatchTouchEvent before
 * WebView sees them to derive a direction. Both listeners are optional, with one of each held at a
 * time.
 */
package com.cybevel.cloudinstitute.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView whose HTML5 videos can go full screen (with a VideoEnabledWebChromeClient), and that
 * reports its scrolling: the scroll position to an OnScrollChangeListener and the finger's
 * direction (beyond 20px) to an OnScrollUpDownListener.
 */
public class VideoEnabledWebView extends WebView {

    /**
     * Pixels of raw finger movement needed before a direction is reported; smaller jitter gives no
     * callback.
     */
    private static final int DIRECTION_SLOP = 20;

    private OnScrollChangeListener mOnScrollChangeListener;
    private OnScrollUpDownListener mOnScrollUpDownListener;
    /**
     * Raw screen y of the last DOWN or UP; MOVE events measure from it but never update it, so dy
     * is the distance from the start of the gesture.
     */
    private int mLastY;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    public void setOnScrollUpDownListener(OnScrollUpDownListener listener) {
        mOnScrollUpDownListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                mLastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: DOWN at y=500, MOVE to 530 gives dy=30 > 20, so scrollState(true)
                // fires, and again on every later move still past 520.
                int dy = (int) ev.getRawY() - mLastY;
                if (mOnScrollUpDownListener != null) {
                    // Finger moving down (content scrolling back up) is reported as true.
                    if (dy > DIRECTION_SLOP) {
                        mOnScrollUpDownListener.scrollState(true);
                    } else if (dy < -DIRECTION_SLOP) {
                        mOnScrollUpDownListener.scrollState(false);
                    }
                }
                break;
        }
        // Always passes the event on, so direction watching never consumes or changes a touch.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface OnScrollUpDownListener {
        void scrollState(boolean isScrollingDown);
    }
}
