/*
 * Serializable event holding img, sale and price strings, each read back through its own getter.
 */
package com.cybevel.cloudinstitute.event;

import java.io.Serializable;

public class PublishSuccessEvent implements Serializable {

    private String img;
    private String price;
    private String sale;

    /**
     * Arguments come as img, sale, price, so a call that swaps sale and price still compiles.
     */
    public PublishSuccessEvent(String img, String sale, String price) {
        this.img = img;
        this.sale = sale;
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getSale() {
        return sale;
    }
}
