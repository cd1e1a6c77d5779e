// Stand-in for the QQ Connect SDK (open_sdk, com.tencent.tauth): only the members the app calls.
// QQ is not installed and nobody is signed in: login and share end in the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private static final int ERROR_NOT_INSTALLED = -6;
    private static final String NOT_INSTALLED = "QQ is not installed";

    private final QQToken qqToken;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return -1;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** No QQ activity ever returns a result, so nothing is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, NOT_INSTALLED, null));
        }
    }
}
