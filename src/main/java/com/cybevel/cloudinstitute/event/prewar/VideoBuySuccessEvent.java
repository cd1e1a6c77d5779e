/*
 * Data-less marker type; construction does nothing beyond super().
 */
package com.cybevel.cloudinstitute.event.prewar;

public class VideoBuySuccessEvent {

    public VideoBuySuccessEvent() {
        super();
    }
}
