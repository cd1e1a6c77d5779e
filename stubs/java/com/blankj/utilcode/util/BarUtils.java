// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class BarUtils {

    private BarUtils() {
    }

    /** Light mode draws dark status bar icons (API 23+). */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
