/*
 * Holds an int position given to the constructor and kept private.
 */
package com.cybevel.cloudinstitute.event;

public class EssentialTabFreshEvent {

    private int position;

    public EssentialTabFreshEvent(int position) {
        this.position = position;
    }
}
