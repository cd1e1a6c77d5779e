package com.cybevel.analytics.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The installation's device id: a UUID made once (from ANDROID_ID where the device has a usable
 * one, else at random) and kept in the app's preferences.
 */
public class DeviceUtils {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_KEY = "device_uuid";
    // The ANDROID_ID many devices of one broken firmware share.
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static UUID uuid;

    public DeviceUtils(Context context) {
        getUuid(context);
    }

    public static synchronized UUID getUuid(Context context) {
        if (uuid != null) {
            return uuid;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(PREFS_KEY, null);
        if (saved != null) {
            uuid = UUID.fromString(saved);
            return uuid;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty() && !SHARED_ANDROID_ID.equals(androidId)) {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        } else {
            uuid = UUID.randomUUID();
        }
        prefs.edit().putString(PREFS_KEY, uuid.toString()).apply();
        return uuid;
    }

    public static String getDeviceId(Context context) {
        return getUuid(context).toString();
    }
}
