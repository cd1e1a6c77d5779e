/*
 * Builds a fresh analytics header from the current application state and uploads it through
 * AnalyticsFacade.uploadEvents.
 */
package com.cybevel.cloudinstitute.util.analysis;

import com.cybevel.analytics.AnalyticsFacade;

/**
 * 用户行为统计跟踪 头部发送工具
 */
public class AnalyticsHeaderSender extends AnalyticsTracker {

    public static void sendHeaderInfo() {
        AnalyticsFacade.uploadEvents(AnalyticsTracker.buildHeaderInfo());
    }

}
