/*
 * Carries a test item id in a public int field, default 0.
 */
package com.cybevel.cloudinstitute.event;

public class AddNoteSuccessEvent {

    public int testItemId;
}
