/*
 * Exchanges an access token from a third-party sign-in for this app's login data. It posts the
 * token to ApiUrls.loginQqUrl together with terminal and channel fields.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.util.ChannelUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 第三方授权登录：用授权得到的 access_token 换取本应用的用户
 */
public class WxOAuthModel {

    public interface AccessWxOauthListener {
        void accessWxOAuthSuccess(LoginData loginData);

        void accessWxOAuthFailure();
    }

    /**
     * Every server answer goes to accessWxOAuthSuccess (the caller checks code 1); only a network
     * error is a failure.
     */
    public void accessWxOAuth(Activity activity, String accessToken, final AccessWxOauthListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("access_token", accessToken);
        // terminal is always the constant "1".
        params.put("terminal", "1");
        // The activity is used only to look up the channel value.
        params.put("channel", ChannelUtils.getChannel(activity));
        HttpUtil.post(ApiUrls.loginQqUrl, params, new HttpUtil.HttpCallback<LoginData>() {
            @Override
            public void onResponse(LoginData response) {
                // The answer is passed on even when null, so the listener has to handle a null
                // LoginData.
                listener.accessWxOAuthSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.accessWxOAuthFailure();
            }
        });
    }
}
