/*
 * Control runs through authorize, then startAuth on a new thread, then onAuthResult on the UI
 * thread, and then bindAuthCode when bind is set. Both server posts carry the current user id and
 * accountType; accountType is read at call time and defaults to 1. Every failure ends in
 * callback.onFailed rather than onShowAuthCode, whether it is a network error, an unexpected
 * server code or a rejected SDK result.
 */
package com.cybevel.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.interf.AuthCodeCallback;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay account authorization: asks the server for a signed auth string, lets the Alipay SDK
 * authorize it on a worker thread, and reports on the main thread. Without binding the callback
 * gets the auth code; with binding the code is first sent to the server and the callback gets
 * the Alipay result code ("200").
 */
public class AliPayAuthHelper {

    /**
     * onAuthResult also requires result_code "200" and a non-empty auth_code before it treats the
     * authorization as done.
     */
    private static final String STATUS_SUCCESS = "9000";
    private static final String RESULT_CODE_OK = "200";

    private final Activity activity;
    private final boolean bind;
    private int accountType = 1;

    public AliPayAuthHelper(Activity activity) {
        this(activity, false);
    }

    public AliPayAuthHelper(Activity activity, boolean bind) {
        this.activity = activity;
        this.bind = bind;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * requestAuthCode and requestAuth both only call authorize; the constructor's bind flag still
     * decides what the callback receives.
     */
    public void requestAuthCode(AuthCodeCallback callback) {
        authorize(callback);
    }

    public void requestAuth(AuthCodeCallback callback) {
        authorize(callback);
    }

    public void authorize(final AuthCodeCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("accountType", String.valueOf(accountType));
        HttpUtil.post(ApiEndpoints.alipayAuthCode, params, new HttpUtil.HttpCallback<AlipayAuthBean>() {
            @Override
            public void onResponse(AlipayAuthBean response) {
                // A null body, a code other than 1 or an empty authInfo each report onFailed
                // without starting the SDK.
                if (response != null && response.getCode() == 1 && !TextUtils.isEmpty(response.getAuthInfo())) {
                    startAuth(response.getAuthInfo(), callback);
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onFailed();
            }
        });
    }

    private void startAuth(final String authInfo, final AuthCodeCallback callback) {
        // authV2 returns only when authorization ends, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                // runOnUiThread moves the result back, so onAuthResult and the callback run on the
                // main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAuthResult(result, callback);
                    }
                });
            }
        }).start();
    }

    private void onAuthResult(Map<String, String> result, AuthCodeCallback callback) {
        // Example: a result "result_code=200&auth_code=abc" yields "200" and "abc"; a missing
        // "result" entry makes both null.
        String resultCode = resultField(result.get("result"), "result_code");
        String authCode = resultField(result.get("result"), "auth_code");
        // A null resultCode or authCode fails these checks too, so missing fields report onFailed.
        if (!STATUS_SUCCESS.equals(result.get("resultStatus")) || !RESULT_CODE_OK.equals(resultCode)
                || TextUtils.isEmpty(authCode)) {
            callback.onFailed();
        } else if (bind) {
            bindAuthCode(authCode, resultCode, callback);
        } else {
            callback.onShowAuthCode(authCode);
        }
    }

    private void bindAuthCode(String authCode, final String resultCode, final AuthCodeCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("accountType", String.valueOf(accountType));
        params.put("authCode", authCode);
        HttpUtil.post(ApiEndpoints.alipayAuth, params, new HttpUtil.HttpCallback<AlipayAuthBean>() {
            @Override
            public void onResponse(AlipayAuthBean response) {
                // Only code 1 counts as bound; a null body, any other code or a network error
                // reports onFailed.
                if (response != null && response.getCode() == 1) {
                    callback.onShowAuthCode(resultCode);
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onFailed();
            }
        });
    }

    /** One value of the SDK's "key=value&key=value" result string. */
    private static String resultField(String result, String key) {
        if (result == null) {
            return null;
        }
        // The '=' in the prefix makes the name match exactly, so "auth_code" does not match
        // "xauth_code=..."; the first match wins and quotes are stripped, e.g. auth_code="ab"
        // gives ab.
        for (String pair : result.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
