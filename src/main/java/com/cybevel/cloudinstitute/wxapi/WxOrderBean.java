/*
 * The answer to placing a WeChat order: besides what BaseCodeMsg holds, it carries the order id, a
 * group-buying name, isHandouts and, in resultMap, the PayConfig for payment.
 */
package com.cybevel.cloudinstitute.wxapi;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class WxOrderBean extends BaseCodeMsg {

    private String groupBuyingName;
    private int isHandouts;
    private String orderId;
    private PayConfig resultMap;

    public String getGroupBuyingName() {
        return groupBuyingName;
    }

    public int getIsHandouts() {
        return isHandouts;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayConfig getResultMap() {
        return resultMap;
    }
}
