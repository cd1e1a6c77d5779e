/*
 * Answer with a page of bought orders, where orderPage wraps a list of BoughtOrderData.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class BoughtOrderBean extends BaseCodeMsg {

    private OrderPageData orderPage;

    public OrderPageData getOrderPage() {
        return orderPage;
    }

    /**
     * Keeps only the list, with no paging totals.
     */
    public static class OrderPageData {

        private ArrayList<BoughtOrderData> list;

        public ArrayList<BoughtOrderData> getList() {
            return list;
        }
    }
}
