/*
 * Posts a password login request and reports the outcome to a LoginListener, recording an
 * analytics event for each result. The caller's parameter map is modified in place to add
 * terminal=1 before it is posted. Any non-null response counts as success, and a null response or
 * a transport error counts as failure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class LoginModel {
    public synchronized void login(HttpParamsMap paramsMap, final LoginListener listener) {
        paramsMap.put("terminal", "1");
        HttpUtil.post(ApiUrls.loginPwUrl, paramsMap, new HttpUtil.HttpCallback<LoginData>() {
            @Override
            public void onResponse(LoginData response) {
                synchronized (this) {
                    // No code check is made here, so a loginSuccess handler must inspect LoginData
                    // itself to tell a rejected login from an accepted one.
                    if (response != null) {
                        listener.loginSuccess(response);
                        // The success event is recorded after the listener returns, so an
                        // exception thrown in loginSuccess means it is never recorded.
                        EventAnalytics.recordEvent("quicklogin_password_success");
                    } else {
                        listener.loginFailure();
                        EventAnalytics.recordEvent("quicklogin_password_fail");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                synchronized (this) {
                    listener.loginFailure();
                    EventAnalytics.recordEvent("quicklogin_password_fail");
                }
            }
        });
    }

    public interface LoginListener {
        void loginSuccess(LoginData loginData);

        void loginFailure();
    }
}
