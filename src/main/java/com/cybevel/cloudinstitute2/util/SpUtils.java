/*
 * Reads and writes one preferences file, FILE_NAME, by passing every call on to SpUtil with that
 * name fixed. Typed getters pick their type from their default. Those without a default use "",
 * false, 0 or 0L.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;

/**
 * The app's settings file: key and value only; the values live in SpUtil's store under FILE_NAME.
 */
public class SpUtils {

    /**
     * Renaming this points every call at a different file, and values stored under the old name
     * are no longer read.
     */
    public static final String FILE_NAME = "cybevel_settings";

    public static void put(Context context, String key, Object value) {
        SpUtil.put(context, FILE_NAME, key, value);
    }

    /**
     * SpUtil.get reads by the runtime class of defaultValue. A key stored as int 5, read with a
     * String default, gives "5". A String read with a boolean default gives the default.
     */
    public static <T> T get(Context context, String key, T defaultValue) {
        return SpUtil.get(context, FILE_NAME, key, defaultValue);
    }

    /**
     * Same as getString: a missing key gives "".
     */
    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static void remove(Context context, String key) {
        SpUtil.remove(context, FILE_NAME, key);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context, key, defaultValue);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return get(context, key, defaultValue);
    }

    public static int getIntValue(Context context, String key) {
        return getInt(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static long getLong(Context context, String key) {
        // The 0L literal makes the default a Long, so SpUtil reads with getLong. A value stored as
        // an int then hits a ClassCastException inside SpUtil.get and gives 0.
        return get(context, key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        put(context, key, value);
    }
}
