package com.app.hubert.guide.util;

import android.util.Log;

/**
 * Debug log of the guide's lifecycle.
 */
public class GuideLogger {

    private static final String TAG = "NewbieGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
