package com.cybevel.cloudinstitute.data;

public class UpImageBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
