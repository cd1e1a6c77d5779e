package com.cybevel.cloudinstitute.util.analysis;

/**
 * Another name for AnalyticsTracker.
 */
public class ClickTracker extends AnalyticsTracker {
}
