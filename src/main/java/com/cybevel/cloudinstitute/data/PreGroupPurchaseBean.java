/*
 * Read-only holder for a DiscountInfo, a group buying id, a group name and a selling price; no
 * method here writes them, so they keep Java defaults (null, 0, 0.0f) unless set from outside, and
 * as a float 0.1f is stored as about 0.100000001.
 */
package com.cybevel.cloudinstitute.data;

public class PreGroupPurchaseBean {

    private DiscountInfo discount;
    private int groupBuyingId;
    private String groupName;
    private float sellingPrice;

    public DiscountInfo getDiscount() {
        return discount;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public String getGroupName() {
        return groupName;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }
}
