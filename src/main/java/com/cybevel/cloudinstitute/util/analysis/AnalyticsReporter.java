package com.cybevel.cloudinstitute.util.analysis;

/**
 * Another name for AnalyticsTracker.
 */
public class AnalyticsReporter extends AnalyticsTracker {
}
