/*
 * Wraps one BoughtOrderData item, which is set at construction and can be replaced through
 * setItem; getItem returns the reference last stored.
 */
package com.cybevel.cloudinstitute.event.bill;

import com.cybevel.cloudinstitute.data.BoughtOrderData;

public class ShowBillDetailEvent {

    private BoughtOrderData item;

    public ShowBillDetailEvent(BoughtOrderData item) {
        this.item = item;
    }

    public BoughtOrderData getItem() {
        return item;
    }

    public void setItem(BoughtOrderData item) {
        this.item = item;
    }
}
