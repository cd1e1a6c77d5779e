package com.cybevel.cloudinstitute.data;

/**
 * The first look GsonRequest takes at every answer: the code and whether data is a plain
 * string (Gson makes it a String, a number, a list or a map).
 */
public class CookiesBean extends BaseCodeMsg {

    private Object data;

    public Object getData() {
        return data;
    }
}
