/*
 * Field-less marker type; an instance carries no data beyond its type.
 */
package com.cybevel.cloudinstitute.event.category;

public class ClosePerfectInformationEvent {

    public ClosePerfectInformationEvent() {

    }
}
