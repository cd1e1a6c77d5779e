/*
 * Sends a WeChat authorization code to the server, together with a terminal value and the app's
 * channel, and reports the outcome through a two-method callback. Success delivers the parsed
 * LoginData, and any Volley error delivers a bare failure. The helper keeps no state, so one
 * instance can serve repeated sign-ins.
 */
package com.cybevel.yidian.login;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.util.ChannelUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * WeChat sign-in: trades the code WeChat hands back (WXEntryActivity) for the app's user at the
 * server's loginWeixin.
 */
public class YidianLoginHelper {

    public interface YidianLoginCallback {
        /**
         * Receives the response body as HttpUtil parsed it into LoginData.
         */
        void onWechatLoginResult(LoginData loginData);

        /**
         * No error detail is passed on; callers can only tell that the request failed.
         */
        void onWechatLoginFailure();
    }

    public void requestLogin(Context context, String code, final YidianLoginCallback callback) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("code", code);
        params.put("terminal", "1");
        // The channel value comes from ChannelUtils for the given context.
        params.put("channel", ChannelUtils.getChannel(context));
        HttpUtil.post(ApiUrls.loginWeixinUrl, params, new HttpUtil.HttpCallback<LoginData>() {
            @Override
            public void onResponse(LoginData response) {
                callback.onWechatLoginResult(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onWechatLoginFailure();
            }
        });
    }
}
