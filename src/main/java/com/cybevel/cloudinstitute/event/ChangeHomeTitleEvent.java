/*
 * Holds a title string passed to the constructor and kept private.
 */
package com.cybevel.cloudinstitute.event;

public class ChangeHomeTitleEvent {

    private String title;

    public ChangeHomeTitleEvent(String title) {
        this.title = title;
    }
}
