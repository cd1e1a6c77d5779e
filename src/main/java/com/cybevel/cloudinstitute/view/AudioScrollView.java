/*
 * Scroll view that reports the direction of a finger drag while still passing every touch to
 * normal scrolling. It records the raw Y on press and release, and on each move compares the
 * finger to that press position. It calls the listener with true when the finger is more than 20
 * pixels lower and with false when it is more than 20 pixels higher.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;

public class AudioScrollView extends ScrollView {
    public AudioScrollView(Context context) {
        super(context);
    }

    public AudioScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Raw Y of the last press or release; move events never update it, so dy is measured from
     * where the finger went down.
     */
    private int oldY = 0;
    private VideoEnabledWebView.OnScrollUpDownListener onScrollUpDownListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int newY;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                newY = (int) ev.getRawY();
                oldY = newY;
                break;
            case MotionEvent.ACTION_MOVE:
                // scrollView滑动获取Y坐标
                newY = (int) ev.getRawY();
                // 计算竖直偏移量
                int dy = newY - oldY;

                if (onScrollUpDownListener != null) {

                    // 偏移超过20才回调
                    //手指向下移动
                    if (dy > 20) {
                        onScrollUpDownListener.scrollState(true);
                    }

                    //手指向上移动
                    if (dy < -20) {
                        onScrollUpDownListener.scrollState(false);
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
                int newY2 = (int) ev.getRawY();
                oldY = newY2;
                break;
        }
        // The event always reaches ScrollView, so direction reporting never blocks scrolling.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnScrollUpDownListener(VideoEnabledWebView.OnScrollUpDownListener listener) {
        onScrollUpDownListener = listener;
    }

}
