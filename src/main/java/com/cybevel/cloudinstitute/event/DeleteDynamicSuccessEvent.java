/*
 * Holds a deleteId int given to the constructor and kept private.
 */
package com.cybevel.cloudinstitute.event;

public class DeleteDynamicSuccessEvent {

    private int deleteId;

    public DeleteDynamicSuccessEvent(int deleteId) {
        this.deleteId = deleteId;
    }
}
