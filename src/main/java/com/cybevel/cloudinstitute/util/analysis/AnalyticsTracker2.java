package com.cybevel.cloudinstitute.util.analysis;

/**
 * Another name for AnalyticsTracker.
 */
public class AnalyticsTracker2 extends AnalyticsTracker {
}
