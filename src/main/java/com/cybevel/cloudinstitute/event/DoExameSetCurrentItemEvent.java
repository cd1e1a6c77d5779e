/*
 * Carries a position in a public int field, 0 until assigned.
 */
package com.cybevel.cloudinstitute.event;

public class DoExameSetCurrentItemEvent {

    public int position;
}
