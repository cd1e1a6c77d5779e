/*
 * Holds one list of order rows; the list is null if never filled.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class OrderPage {

    private List<OrderPageBean> list;

    public List<OrderPageBean> getList() {
        return list;
    }
}
