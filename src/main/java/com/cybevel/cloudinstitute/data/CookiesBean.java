package com.cybevel.cloudinstitute.data;

/**
 * The first look GsonRequest takes at every answer: the code and whether data is a plain
 * string (Gson makes it a String, a number, a list or a map). It reads no msg, which some
 * answers carry as an object (TopicDetailData.msg).
 */
public class CookiesBean {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
