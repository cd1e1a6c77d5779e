/*
 * Event carrying one int type, which is given only through the constructor.
 */
package com.cybevel.cloudinstitute.event;

public class ReviewExEvent {

    private int type;

    public ReviewExEvent(int type) {
        this.type = type;
    }
}
