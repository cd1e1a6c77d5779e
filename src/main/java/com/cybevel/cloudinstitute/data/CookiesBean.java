package com.cybevel.cloudinstitute.data;

public class CookiesBean extends BaseCodeMsg {

    private String data;

    public String getData() {
        return data;
    }
}
