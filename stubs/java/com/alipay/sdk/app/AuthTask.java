// Stand-in for the Alipay SDK (com.alipay.sdk.app): only the members the app calls.
// No Alipay app here: every authorization ends as cancelled by the user (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Result map with "resultStatus", "result" and "memo", as the SDK gives it. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", PayTask.STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
