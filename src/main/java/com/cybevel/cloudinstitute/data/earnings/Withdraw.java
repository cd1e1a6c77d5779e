package com.cybevel.cloudinstitute.data.earnings;

public class Withdraw {

    /** A number: the withdrawal list formats it with DecimalFormat. */
    private double money;
    private int status;
    private String updateTime;

    public double getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
