/*
 * Turns a numeric navigation code or a PageIntent into a destination: type or code 1 starts
 * LearnReportContainerActivity, page type 2 starts IntelligentCorrectionActivity with the intent's
 * id, and code 3 posts a MainIndexEvent on the default EventBus. Every other value does nothing.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute.data.PageIntent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.IntelligentCorrectionActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;

import de.greenrobot.event.EventBus;

public class PageNavigator {

    /**
     * 页面管理
     *
     * @param context
     * @param navigateCode
     */
    public static void navigateByCode(Context context, int navigateCode) {
        // Codes other than 1 and 3, including 2, reach the default branch and do nothing.
        switch (navigateCode) {
            case 1:
                openLearnReport(context);
                break;
            case 3:
                // Code 3 starts no activity; it passes a MainIndexEvent(3, 3, 1) to EventBus.getDefault().post()
                // instead.
                EventBus.getDefault().post(new MainIndexEvent(3, 3, 1));
                break;
            default:

                break;
        }
    }

    /**
     * 页面管理。
     *
     * @param context
     * @param pageIntent
     */
    public static void navigateByPage(Context context, PageIntent pageIntent) {
        // A null page intent is ignored without any navigation.
        if (pageIntent == null)
            return;

        int type = pageIntent.getType();
        // The id is used only by type 2; type 1 opens the report page without it.
        int id = pageIntent.getId();

        switch (type) {
            //学情分析页。
            case 1:
                openLearnReport(context);
                break;
            //智能批改页。
            case 2:
                IntelligentCorrectionActivity.start(context, id);
                break;
            default:
                break;
        }
    }

    private static void openLearnReport(Context context) {
        Intent intent = new Intent(context, LearnReportContainerActivity.class);
        // No intent flags or extras are added; the launch uses the caller's context as it is.
        context.startActivity(intent);
    }
}
