package com.cybevel.yidian.config;

import android.text.TextUtils;

import com.cybevel.cloudinstitute.config.ApiEndpoints;

/**
 * Addresses of the Yidian server (the second domain of ChangeDomainActivity).
 */
public class YidianApiConfig {
    public static String baseUrl = "http://second.app.example";
    public static String BASE_URL = baseUrl;
    // Banner links containing this open the Yidian match screen.
    public static String MATCH_URL = baseUrl + "/match";
    // Whether the invite-code field is offered (ForgetAndRegisterModel.showInviteCode).
    public static String inviteCodeUrl = baseUrl + "/api/user/invite/show_code";

    /**
     * Points every address of this class at newBaseUrl. Input that is empty or does not start
     * with "http" changes nothing.
     */
    public static void setBaseUrl(String newBaseUrl) {
        if (TextUtils.isEmpty(newBaseUrl) || !newBaseUrl.startsWith("http")) {
            return;
        }
        ApiEndpoints.rebase(YidianApiConfig.class, baseUrl, newBaseUrl);
    }
}
