package com.cybevel.cloudinstitute.data;

public class CookiesBean extends BaseCodeMsg {

    private Object data;

    public Object getData() {
        return data;
    }
}
