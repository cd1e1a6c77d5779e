/*
 * Carries a shop's id and name as a read-only Serializable value.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class IntakeShopData implements Serializable {

    private int id;
    private String shop_name;

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
