package com.cybevel.cloudinstitute.util.analysis;

/**
 * Another name for AnalyticsTracker, with the two-flavour form of XiaoxiAnalytics.
 */
public class AnalyticsUtil extends AnalyticsTracker {

    public static void recordEvent(String event, String eventThree, String value) {
        XiaoxiAnalytics.recordEvent(event, eventThree, value);
    }
}
