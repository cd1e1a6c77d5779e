package com.cybevel.cloudinstitute.util;

import android.content.Context;

/**
 * The statistics of a handed-in past paper (StatisticsUtil.reportTestResult).
 */
public class ExamReportUtil {

    public static void reportTestResult(Context context, int total, int doCount) {
        StatisticsUtil.reportTestResult(context, total, doCount);
    }
}
