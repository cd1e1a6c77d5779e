/*
 * A Handler tied to the main looper, so results sent from worker threads are handled on the main
 * thread, where msg.obj is read as the SDK's result map.
 */
package com.cybevel.pay.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

/**
 * Receives the Alipay result on the main thread and sorts it by resultStatus:
 * "9000" paid, "8000" still being confirmed, anything else failed or cancelled.
 */
public abstract class AlipayCallback extends Handler {

    /**
     * handleMessage ignores every other message code, so senders must use this one.
     */
    static final int MSG_PAY_RESULT = 1;

    static final String STATUS_SUCCESS = "9000";
    static final String STATUS_CHECKING = "8000";

    public AlipayCallback() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_PAY_RESULT) {
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, String> result = (Map<String, String>) msg.obj;
        // A null map leaves status and info null, which ends in onFail(null).
        String status = result == null ? null : result.get("resultStatus");
        String info = result == null ? null : result.get("result");
        if (STATUS_SUCCESS.equals(status)) {
            onSuccess(info);
        } else if (STATUS_CHECKING.equals(status)) {
            onChecking(info);
        } else {
            // onFail gets the status code, not the result text that the other two hooks get.
            onFail(status);
        }
    }

    protected abstract void onSuccess(String result);

    protected abstract void onChecking(String result);

    protected abstract void onFail(String result);
}
