/*
 * Carries a test item id in a public int field, 0 until assigned.
 */
package com.cybevel.cloudinstitute.event;

public class DeleteNoteSuccessEvent {

    public int testItemId;
}
