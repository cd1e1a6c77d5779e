/*
 * Carries a product name beside the fields inherited from BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

public class OrderBean extends BaseCodeMsg {

    private String productName;

    public String getProductName() {
        return productName;
    }
}
