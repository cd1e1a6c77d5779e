package com.cybevel.cloudinstitute.data.earnings;

public class Withdraw {

    private String money;
    private int status;
    private String updateTime;

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
