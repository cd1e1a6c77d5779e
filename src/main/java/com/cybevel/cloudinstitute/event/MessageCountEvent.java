/*
 * Wraps a TotalCountBean handed to the constructor and held in a private field.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TotalCountBean;

public class MessageCountEvent {

    private TotalCountBean totalCountBean;

    public MessageCountEvent(TotalCountBean totalCountBean) {
        this.totalCountBean = totalCountBean;
    }
}
