package com.cybevel.cloudinstitute.wxapi;

/**
 * A WeChat payment order as the server prepares it (the "resultMap" of a pay answer): what
 * WXPayHelper hands to WeChat's PayReq.
 */
public class PayConfig {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
