// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): only the members the app calls.
// Weibo is not installed: a message goes nowhere, and any result handed back counts as failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent != null && callback != null) {
            callback.onWbShareFail();
        }
    }
}
