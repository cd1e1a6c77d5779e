// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessDialog {

    private static final int MAX_SYSTEM_BRIGHTNESS = 255;

    /** The activity window's brightness in percent; the system's when the window follows it. */
    public static int getActivityBrightness(Activity activity) {
        if (activity == null) {
            return 0;
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        if (attributes.screenBrightness >= 0) {
            return (int) (attributes.screenBrightness * 100);
        }
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                MAX_SYSTEM_BRIGHTNESS);
        return system * 100 / MAX_SYSTEM_BRIGHTNESS;
    }
}
