/*
 * Describes one order row: detail type, integral, invite count, detail lines, payment time and
 * price.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class OrderPageBean {

    private int detail_type;
    private int integral;
    private int invite_count;
    private List<OrderDetailList> orderDetailList;
    private String pay_time;
    /**
     * A float, so an amount such as 19.9 is held only approximately; round it before display or
     * comparison.
     */
    private float price;

    public int getDetail_type() {
        return detail_type;
    }

    public int getIntegral() {
        return integral;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public List<OrderDetailList> getOrderDetailList() {
        return orderDetailList;
    }

    public String getPay_time() {
        return pay_time;
    }

    public float getPrice() {
        return price;
    }
}
