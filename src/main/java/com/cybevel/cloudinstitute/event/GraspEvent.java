/*
 * Carries a test item id in a public int field that defaults to 0.
 */
package com.cybevel.cloudinstitute.event;

public class GraspEvent {

    public int testItemId;
}
