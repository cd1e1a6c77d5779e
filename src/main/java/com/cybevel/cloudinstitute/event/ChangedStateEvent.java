/*
 * Holds an int state given to the constructor and kept private.
 */
package com.cybevel.cloudinstitute.event;

public class ChangedStateEvent {

    private int state;

    public ChangedStateEvent(int state) {
        this.state = state;
    }
}
