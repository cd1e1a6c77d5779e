/*
 * Marker without fields; its constructor only delegates to super().
 */
package com.cybevel.cloudinstitute.event.prewar;

public class VideoBuyAddCommentSuccessEvent {

    public VideoBuyAddCommentSuccessEvent() {
        super();
    }
}
