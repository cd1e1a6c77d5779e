// Stand-in for the QQ Connect SDK (open_sdk, com.tencent.connect.auth): only the members the app calls.
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
