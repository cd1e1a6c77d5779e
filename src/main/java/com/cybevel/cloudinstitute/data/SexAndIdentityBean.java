/*
 * Extends BaseCodeMsg with a category_code, a name and a focus flag, all with setters, so a list
 * of these can be edited in place, for example turning focus from false to true with
 * setFocus(true).
 */
package com.cybevel.cloudinstitute.data;

public class SexAndIdentityBean extends BaseCodeMsg {

    private int category_code;
    private boolean focus;
    private String name;

    public int getCategory_code() {
        return category_code;
    }

    public void setCategory_code(int category_code) {
        this.category_code = category_code;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
