package com.cybevel.cloudinstitute2.util.statusbar;

import android.os.Build;

/**
 * Whether the system is Meizu's Flyme.
 */
public class FlymeChecker {

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
