package com.cybevel.cloudinstitute2.util.statusbar;

import android.app.Activity;
import android.os.Build;

import com.cybevel.yidian.nav.StatusBarUtils;

/**
 * Dark status bar icons by the system's way of setting them: 1 MIUI, 2 Flyme, 3 Android 6+.
 * MIUI 9+ and Flyme 7+ follow the Android 6 flag, which is what all three set here.
 */
public class StatusBarHelper {

    public static void setStatusBarMode(Activity activity, int type) {
        if (type >= 1 && type <= 3) {
            StatusBarUtils.setStatusBarDark(true, activity);
        }
    }

    public static void applyStatusBarMode(Activity activity, int type) {
        setStatusBarMode(activity, type);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
        StatusBarUtils.setStatusBarDark(darkIcons, activity);
    }
}
