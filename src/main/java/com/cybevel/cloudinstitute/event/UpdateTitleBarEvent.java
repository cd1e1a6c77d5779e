/*
 * Event carrying one title string, given at construction.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateTitleBarEvent {

    private String title;

    public UpdateTitleBarEvent(String title) {
        this.title = title;
    }
}
