package com.cybevel.cloudinstitute.util.analysis;

import java.util.HashMap;

/**
 * AnalyticsTracker's records under the names the screens call; the three-text form is the
 * two-flavour one of XiaoxiAnalytics (only the second event name is recorded).
 */
public class EventAnalytics {

    public static void recordEvent(String event) {
        AnalyticsTracker.recordEvent(event);
    }

    public static void recordEvent(String event, String id) {
        AnalyticsTracker.recordEvent(event, id);
    }

    public static void recordEvent(String event, HashMap<String, String> params) {
        AnalyticsTracker.recordEvent(event, params);
    }

    public static void recordEvent(String event, String eventThree, String value) {
        XiaoxiAnalytics.recordEvent(event, eventThree, value);
    }

    public static void record(String event) {
        AnalyticsTracker.recordEvent(event);
    }

    public static void record(String event, String id) {
        AnalyticsTracker.recordEvent(event, id);
    }

    public static void record(String event, int id) {
        AnalyticsTracker.recordEvent(event, id);
    }

    public static void track(String event) {
        AnalyticsTracker.recordEvent(event);
    }

    public static void onEvent(String event) {
        AnalyticsTracker.recordEvent(event);
    }
}
