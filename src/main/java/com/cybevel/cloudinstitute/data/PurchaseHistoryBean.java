/*
 * Extends BaseCodeMsg with one OrderPage, returned by getOrderPage or null when unset.
 */
package com.cybevel.cloudinstitute.data;

public class PurchaseHistoryBean extends BaseCodeMsg {

    private OrderPage orderPage;

    public OrderPage getOrderPage() {
        return orderPage;
    }
}
