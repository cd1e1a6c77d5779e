/*
 * Mutable holder of an int type; it reads 0 until setType runs.
 */
package com.cybevel.cloudinstitute.event;

public class AssociatedPhoneEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
