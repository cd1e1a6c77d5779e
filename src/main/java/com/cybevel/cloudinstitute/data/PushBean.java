/*
 * Serializable holder of seven String values (isDynamic, key_id, menuType, message, title, type
 * and url) with getters only; isDynamic stays a String, so any test on it is a string comparison,
 * not a boolean check.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PushBean implements Serializable {

    private String isDynamic;
    private String key_id;
    private String menuType;
    private String message;
    private String title;
    private String type;
    private String url;

    public String getIsDynamic() {
        return isDynamic;
    }

    public String getKey_id() {
        return key_id;
    }

    public String getMenuType() {
        return menuType;
    }

    /**
     * Only reader of message; it returns the String itself despite the is-prefix, not a boolean.
     */
    public String isMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
