/*
 * Converts dp and sp sizes to pixels and back, reports the screen's pixel size and size class, and
 * shows or hides the soft keyboard. Every size figure comes from the system-wide display metrics
 * that metrics() reads, so no Context is needed. The several dp method names all end in dp2px.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Sizes in the screen's density, the screen size, and the soft keyboard.
 */
public class DensityUtil {

    /**
     * Resources.getSystem() gives the whole display's metrics, not those of an activity or of a
     * Context with an overridden configuration.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds halves up for positive sizes: at density 2.75,
        // 10dp is 27.5, then 28.0, so the result is 28px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static float pxToDp(float px) {
        // The result is not rounded: 28px at density 2.75 gives about 10.18.
        return px / metrics().density;
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // LARGE and XLARGE both pass, because the size values are ordered.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Shows (with focus on view) or hides the soft keyboard.
     */
    public static void setKeyboardVisible(Context context, View view, boolean visible) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            // Focus is requested first because the input method shows for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view, boolean visible) {
        setKeyboardVisible(context, view, visible);
    }
}
