package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name: every call names the file, the key and the value. SpUtils keeps
 * its values in one file of this store.
 */
public class SpUtil {

    private static SharedPreferences prefs(Context context, String fileName) {
        // Callers may pass the context of a fragment not yet attached: the store is the app's own either way.
        Context app = context != null ? context.getApplicationContext() : UiUtils.getContext();
        return app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under its own type (String, Integer, Boolean, Long or Float; anything else as
     * its String form).
     */
    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads key with the type of defaultValue; a missing key, or one stored under another type,
     * gives defaultValue, but any stored value reads as text.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String fileName, String key, T defaultValue) {
        SharedPreferences sp = prefs(context, fileName);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            Object value;
            if (defaultValue instanceof Integer) {
                value = sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = sp.getFloat(key, (Float) defaultValue);
            } else {
                // A number or flag stored by one screen is read as text by another (e.g. "isShowQQLogin").
                value = String.valueOf(sp.getAll().get(key));
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void remove(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }

    public static String getString(Context context, String fileName, String key) {
        return getString(context, fileName, key, "");
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return get(context, fileName, key, defaultValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        put(context, fileName, key, value);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return get(context, fileName, key, defaultValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        put(context, fileName, key, value);
    }

    public static int getInt(Context context, String fileName, String key) {
        return getInt(context, fileName, key, 0);
    }

    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        return get(context, fileName, key, defaultValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        put(context, fileName, key, value);
    }

    /**
     * Keeps the label of what is being paid for (e.g. "试卷购买" under "recharge_amount") for the
     * payment result screens; the same as putString.
     */
    public static void onEvent(Context context, String fileName, String key, String value) {
        putString(context, fileName, key, value);
    }

    public static void recordEvent(Context context, String fileName, String key, String value) {
        putString(context, fileName, key, value);
    }
}
