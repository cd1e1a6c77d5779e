package com.cybevel.cloudinstitute.util.analysis;

/**
 * 埋点工具类
 */
public class AnalyticsDefaultTracker extends AnalyticsTracker {

}
