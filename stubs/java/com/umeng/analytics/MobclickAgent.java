// Stand-in for the Umeng analytics SDK (com.umeng.analytics): only the members the app calls. Records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onKillProcess(Context context) {
    }

    /**
     * The ID is dropped; Umeng ties later statistics to this account.
     */
    public static void onProfileSignIn(String userId) {
    }
}
