package com.cybevel.analytics;

import android.util.Log;

import com.cybevel.analytics.info.AnalyticsHeaderInfo;

import java.util.Map;

/**
 * The app's own event records (beside Umeng's). The app has no address to send them to, so each
 * record is written to the log with its header's user and category.
 */
public class AnalyticsFacade {

    private static final String TAG = "Analytics";

    private static void log(AnalyticsHeaderInfo header, String kind, String event, Object detail) {
        Log.d(TAG, kind + " " + event + (detail == null ? "" : " " + detail)
                + (header == null ? "" : " header=" + header));
    }

    public static void sendEvent(AnalyticsHeaderInfo header, String event, long value) {
        log(header, "event", event, value);
    }

    public static void sendEventWithParams(AnalyticsHeaderInfo header, String event, Map<String, String> params, long value) {
        log(header, "event", event, params + " " + value);
    }

    public static void recordPageStart(AnalyticsHeaderInfo header, String page, String value) {
        log(header, "pageStart", page, value);
    }

    public static void recordPageEnd(AnalyticsHeaderInfo header, String page, String value) {
        log(header, "pageEnd", page, value);
    }

    public static void uploadEvents(AnalyticsHeaderInfo header) {
        log(header, "upload", "", null);
    }
}
