/*
 * Changes a screen's status bar through window flags and system UI visibility bits.
 * setStatusBarMode combines the two steps. Each step returns without change for a null activity or
 * an older Android version, and both keep the visibility bits they don't set. getStatusBarHeight
 * gives the pixel height callers need to pad content once it is drawn under the bar.
 */
package com.cybevel.yidian.nav;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: see-through with the layout under it, and dark or light icons.
 */
public class StatusBarUtils {

    /**
     * @param darkIcons   dark status bar icons (for light backgrounds)
     * @param transparent a see-through status bar with the layout drawn under it
     */
    public static void setStatusBarMode(Activity activity, boolean darkIcons, boolean transparent) {
        // Without transparent, the window's bar flags stay as they are and only the icon color
        // changes.
        if (transparent) {
            setTranslucent(activity);
        }
        setStatusBarDark(darkIcons, activity);
    }

    public static void setStatusBar(Activity activity, boolean darkIcons, boolean transparent) {
        setStatusBarMode(activity, darkIcons, transparent);
    }

    public static void setTranslucent(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override the color set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing keeps the existing bits. LAYOUT_FULLSCREEN draws content under the status bar,
        // and LAYOUT_STABLE keeps the insets steady when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark (true) or light status bar icons.
     */
    public static void setStatusBarDark(boolean dark, Activity activity) {
        // Dark status bar icons exist only from Android M. Below that, icons stay light whatever
        // dark is.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit restores light icons without touching the layout bits set by
            // setTranslucent.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setDarkMode(boolean dark, Activity activity) {
        setStatusBarDark(dark, activity);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name and returns 0 when the resource is absent, so
        // callers get no padding rather than an error.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
