// Stand-in for the Alipay SDK (com.alipay.sdk.app): only the members the app calls.
// No Alipay app and no payment here: every order ends as cancelled by the user (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static final String STATUS_CANCELLED = "6001";

    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Result map with "resultStatus", "result" and "memo", as the SDK gives it. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus != null ? testResultStatus : STATUS_CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /** Test hook only (never called by the app): the resultStatus the next payments answer; null for cancelled. */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
