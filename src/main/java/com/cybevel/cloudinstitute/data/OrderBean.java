package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class OrderBean extends BaseCodeMsg implements Serializable {

    private String productName;

    public String getProductName() {
        return productName;
    }
}
