package com.cybevel.cloudinstitute.util.analysis;

/**
 * Another name for AnalyticsTracker.
 */
public class ClickTracker2 extends AnalyticsTracker {
}
