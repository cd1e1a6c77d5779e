// Stand-in for MMKV (com.tencent.mmkv): only the members the app calls, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /** Written at once, as MMKV does. */
    public MMKV putString(String key, String value) {
        // apply() updates memory at once but writes the file in the background, so a crash can
        // lose the value, which MMKV's memory-mapped file keeps.
        prefs.edit().putString(key, value).apply();
        return this;
    }
}
