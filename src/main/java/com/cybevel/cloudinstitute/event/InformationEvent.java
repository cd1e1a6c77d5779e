/*
 * Wraps one PushBean passed to the constructor and kept in a private field.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.PushBean;

public class InformationEvent {

    private PushBean pushBean;

    public InformationEvent(PushBean pushBean) {
        this.pushBean = pushBean;
    }
}
