package com.cybevel.cloudinstitute.util.analysis;

/**
 * Another name for AnalyticsTracker.
 */
public class ClickAnalytics extends AnalyticsTracker {
}
