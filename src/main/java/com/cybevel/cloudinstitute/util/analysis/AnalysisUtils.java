package com.cybevel.cloudinstitute.util.analysis;

/**
 * Another name for AnalyticsTracker, with the two-flavour form of XiaoxiAnalytics.
 */
public class AnalysisUtils extends AnalyticsUtil {
}
