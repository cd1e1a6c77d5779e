package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * The common response envelope: code (1 = success) and msg. Most response beans extend it.
 */
public class BaseCodeMsg implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
