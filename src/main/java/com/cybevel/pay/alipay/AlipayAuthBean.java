package com.cybevel.pay.alipay;

/**
 * The server's answer to an Alipay authorization request (authInfo: the signed auth string for
 * the Alipay SDK) and to binding an auth code (code and msg only).
 */
public class AlipayAuthBean {
    private int code;
    private String msg;
    private String authInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAuthInfo() {
        return authInfo;
    }
}
