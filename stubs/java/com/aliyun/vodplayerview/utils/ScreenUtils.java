// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
