/*
 * Declares no state, so only the event's type carries meaning.
 */
package com.cybevel.cloudinstitute.event;

public class DoExameAnswerEvent {
    public DoExameAnswerEvent() {

    }
}
