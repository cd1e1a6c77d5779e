// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): only the members the app calls.
// Weibo is not installed and nobody is signed in: authorization ends in onFailure.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not installed"));
    }
}
