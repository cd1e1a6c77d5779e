/*
 * Carries a public int testItemId, 0 until a caller assigns it.
 */
package com.cybevel.cloudinstitute.event;

public class MarrowPaySuccessEvent {

    public int testItemId;
}
