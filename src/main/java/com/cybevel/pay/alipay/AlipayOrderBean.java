package com.cybevel.pay.alipay;

/**
 * The server's answer to an Alipay order request: the signed order string for the Alipay SDK.
 */
public class AlipayOrderBean {
    private int code;
    private String msg;
    private String orderId;
    private String orderInfo;
    private int isHandouts;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public int getIsHandouts() {
        return isHandouts;
    }
}
