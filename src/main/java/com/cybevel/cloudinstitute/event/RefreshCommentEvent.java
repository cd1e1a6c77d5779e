/*
 * Event holding one int type, set once in the constructor.
 */
package com.cybevel.cloudinstitute.event;

public class RefreshCommentEvent {

    private int type;

    public RefreshCommentEvent(int type) {
        this.type = type;
    }
}
