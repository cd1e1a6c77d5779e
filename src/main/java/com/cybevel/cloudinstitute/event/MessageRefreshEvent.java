/*
 * Holds an int msgCount set by the constructor and kept private.
 */
package com.cybevel.cloudinstitute.event;

public class MessageRefreshEvent {

    private int msgCount;

    public MessageRefreshEvent(int msgCount) {
        this.msgCount = msgCount;
    }
}
