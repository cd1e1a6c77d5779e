/*
 * Adds or clears FLAG_TRANSLUCENT_STATUS on the given activity's window, which makes its status
 * bar see-through or normal again.
 */
package com.cybevel.yidian.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Turns a screen's see-through status bar on or off.
 */
public class WindowFlagUtil {

    public static void setFlag(boolean on, Activity activity) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
