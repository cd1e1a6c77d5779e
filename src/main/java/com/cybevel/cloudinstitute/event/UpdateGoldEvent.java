/*
 * Event holding one int type, given at construction.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateGoldEvent {

    private int type;

    public UpdateGoldEvent(int type) {
        this.type = type;
    }
}
