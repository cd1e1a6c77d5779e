/*
 * Holds a tag string and a closed flag, both set once by the constructor.
 */
package com.cybevel.cloudinstitute.event;

public class AdDialogDismissEvent {

    private boolean closed;
    private String tag;

    public AdDialogDismissEvent(String tag, boolean closed) {
        this.tag = tag;
        this.closed = closed;
    }
}
