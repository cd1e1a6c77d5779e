/*
 * Detects the soft keyboard opening and closing by watching global layouts of an activity's
 * content view and comparing the window's visible height with the root view height. register
 * attaches a layout listener, which keeps the helper reachable. Each layout calls checkKeyboard,
 * which acts only when the visible height has changed and then reports shown or hidden. The first
 * layout only records a baseline. Every register call adds another listener, so repeated calls
 * give repeated callbacks.
 */
package com.cybevel.cloudinstitute2.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;

public class SoftKeyboardHelper {

    VisibilityListener visibilityListener;
    private HeightListener heightListener;
    private View contentView;
    /**
     * Stays true until the first onGlobalLayout finishes, which keeps the baseline measurement
     * from firing callbacks.
     */
    private boolean isFirstLayout = true;

    /*初始化的内容高度*/
    private int initialHeight;
    /**
     * Visible window height from the last change. It starts at 0, so the first layout always
     * passes the change test.
     */
    private int visibleHeight;

    /*keyboard高度*/
    private int keyboardHeight;
    private int statusBarHeight;
    private Activity activity;

    private SoftKeyboardHelper(Activity activity, VisibilityListener listener) {
        this.visibilityListener = listener;
        initListener(activity);
    }

    public static void setListener(Activity activity, VisibilityListener listener) {
        register(activity, listener);
    }

    public static void register(Activity activity, VisibilityListener listener) {
        new SoftKeyboardHelper(activity, listener);
    }

    private void initListener(Activity activity) {
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        this.activity = activity;
        // Watches the first child of the android.R.id.content frame, so the activity must have set
        // its content view before registering.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstLayout) {
                    initialHeight = contentView.getHeight();
                }
                // checkKeyboard runs before isFirstLayout is cleared, so the first call records
                // visibleHeight without notifying anyone.
                checkKeyboard();

                isFirstLayout = false;
            }
        });
    }

    private void checkKeyboard() {
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight == visibleHeight) {
            return;
        }

        int rootViewHeight = contentView.getRootView().getHeight();
        int heightDifference = rootViewHeight - currentVisibleHeight;

        Log.i("heightDifference: ", heightDifference + " - " + rootViewHeight / 4);
        //键盘展开高度超过屏幕的1/4则认为键盘打开
        if (heightDifference > rootViewHeight / 4) {
            if (!isFirstLayout) {
                if (visibilityListener != null) {
                    this.visibilityListener.onKeyboardShown();
                }
                if (this.heightListener != null) {
                    this.heightListener.onKeyboardShow(SizeUtils.px2dp(heightDifference - statusBarHeight));
                }
            }
        } else {
            if (!isFirstLayout) {
                if (visibilityListener != null) {
                    this.visibilityListener.onKeyboardHidden();
                }
                if (this.heightListener != null) {
                    this.heightListener.onKeyboardHide(keyboardHeight);
                }
            }
        }
        // Stored only after a change, so later layouts with the same visible height return early
        // and repeat no callback.
        visibleHeight = currentVisibleHeight;
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public interface VisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public interface HeightListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int keyboardHeight);
    }
}
