/*
 * Reads the default display's width in pixels through the window service.
 */
package com.dorrivex.baselibrary.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills the DisplayMetrics object in place; widthPixels is read from it
        // afterwards.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
