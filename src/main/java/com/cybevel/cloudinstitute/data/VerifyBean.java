/*
 * Adds a single settable key string to the fields inherited from BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

public class VerifyBean extends BaseCodeMsg {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
