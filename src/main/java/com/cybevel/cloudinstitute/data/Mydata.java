/*
 * Collects a check string, an id and a type through setters only; nothing in this class reads them
 * back.
 */
package com.cybevel.cloudinstitute.data;

public class Mydata {

    private String check;
    private int id;
    private int type;

    public void setCheck(String check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
