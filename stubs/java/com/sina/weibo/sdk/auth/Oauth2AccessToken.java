// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): only the members the app calls.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private String token;
    private long expiresTime;

    public Oauth2AccessToken(String token, long expiresTime) {
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }
}
