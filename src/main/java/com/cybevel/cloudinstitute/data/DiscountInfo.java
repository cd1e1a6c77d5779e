/*
 * Discount identified by an id, with an amount to subtract.
 */
package com.cybevel.cloudinstitute.data;

public class DiscountInfo {

    private int id;
    /**
     * A float, so sums of these amounts can pick up binary rounding error.
     */
    private float subtract;

    public int getId() {
        return id;
    }

    public float getSubtract() {
        return subtract;
    }

    public void setSubtract(float subtract) {
        this.subtract = subtract;
    }
}
