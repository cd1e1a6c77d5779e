package com.cybevel.analytics.util;

import android.content.Context;

import java.util.UUID;

/**
 * The device id of com.cybevel.analytics.device.DeviceUtils, for callers without a Context at
 * hand: getUuid() answers once init has been given one (at the splash screen).
 */
public class DeviceUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getDeviceId(Context context) {
        return com.cybevel.analytics.device.DeviceUtils.getDeviceId(context);
    }

    /**
     * Null until init has been called.
     */
    public static UUID getUuid() {
        return appContext == null ? null : com.cybevel.analytics.device.DeviceUtils.getUuid(appContext);
    }
}
