/*
 * Read-only coupon record: an id, a status, a discount name and a description. It has no setters,
 * so it reflects only what was loaded.
 */
package com.cybevel.cloudinstitute.data.productlesson;

public class ProductLessonUseCouponData {

    private String describe;
    private String discountName;
    private int id;
    private int status;

    public String getDescribe() {
        return describe;
    }

    public String getDiscountName() {
        return discountName;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
