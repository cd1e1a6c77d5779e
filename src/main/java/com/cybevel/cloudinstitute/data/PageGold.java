/*
 * Describes a gold offer: its id, name, fee, gold amount, bonus gold, discount id and a subtract
 * value.
 */
package com.cybevel.cloudinstitute.data;

public class PageGold {

    private int discountId;
    /**
     * fee is a double and subtract is a float, so arithmetic mixing them widens subtract to double
     * and keeps its float rounding.
     */
    private double fee;
    private int give_gold;
    private int gold;
    private int id;
    private String name;
    private float subtract;

    public int getDiscountId() {
        return discountId;
    }

    public double getFee() {
        return fee;
    }

    public int getGive_gold() {
        return give_gold;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getSubtract() {
        return subtract;
    }
}
