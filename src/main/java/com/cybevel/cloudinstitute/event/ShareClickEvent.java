/*
 * Event with one public int id that is set by direct assignment.
 */
package com.cybevel.cloudinstitute.event;

public class ShareClickEvent {

    public int id;
}
