/*
 * Throttles repeated clicks. A call returns true when the same key was accepted less than an
 * interval ago; otherwise it records the key and the time and returns false. All overloads turn
 * their input into a string key and share one static key and time, so a click on a different key
 * starts a new window.
 */
package com.cybevel.cloudinstitute2.util;

import android.util.Log;
import android.view.View;

/**
 * <p>说明：View点击防止频繁双击工具</p>
 */

public class DoubleClickUtils {
    private static long lastClickTime;
    private static long clickInterval = 500;
    private static String lastKey = "-1";

    /**
     * 判断点击频率(是否被双击)
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        // The code -1 becomes the key "-1", which equals the initial lastKey.
        return isFastDoubleClick(-1, clickInterval);
    }

    public static boolean isFastDoubleClick(String key) {
        return isFastDoubleClick(key, clickInterval);
    }

    public static boolean isFastDoubleClick(int keyCode) {
        return isFastDoubleClick(String.valueOf(keyCode), clickInterval);
    }

    public static boolean isFastDoubleClick(int keyCode, long interval) {
        return isFastDoubleClick(String.valueOf(keyCode), interval);
    }

    public static boolean isFastDoubleClick(View v, long interval) {
        // A null view never counts as a repeat and records nothing.
        if (v == null) {
            return false;
        }
        return isFastDoubleClick(String.valueOf(v.getId()), interval);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static boolean isFastViewClick(View v, long interval) {
        return isFastDoubleClick(v, interval);
    }

    /**
     * 判断时间间隔
     */
    public static boolean isFastDoubleClick(String key, long interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime starts at 0, so the first call always returns false. Example with interval
        // 500: a click accepted at 1000, then the same key at 1300 gives true, and at 1600 gives
        // false.
        if (lastKey.equals(key) && 0 < lastClickTime && timeD < interval) {
            Log.e("isFastDoubleClick","短时间内按钮多次触发");
            // A rejected click leaves the stored time unchanged, so the window counts from the
            // last accepted click, not the last attempt.
            return true;
        }
        lastClickTime = time;
        lastKey = key;
        return false;
    }

}
