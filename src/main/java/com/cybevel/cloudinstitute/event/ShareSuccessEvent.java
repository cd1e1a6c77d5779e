/*
 * Event with a public shareType string and an int type that can only be read.
 */
package com.cybevel.cloudinstitute.event;

public class ShareSuccessEvent {

    public String shareType;
    private int type;

    public int getType() {
        return type;
    }
}
