/*
 * Empty marker type; instances hold no state at all.
 */
package com.cybevel.cloudinstitute.event.intelligence;

public class IntelligencePaySuccessEvent {

    public IntelligencePaySuccessEvent() {
        super();
    }
}
