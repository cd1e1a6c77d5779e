/*
 * Carries one int, deleteId, set by the constructor and returned by getDeleteId.
 */
package com.cybevel.cloudinstitute.event;

public class DeleteCommentSuccessEvent {

    private int deleteId;

    public DeleteCommentSuccessEvent(int deleteId) {
        this.deleteId = deleteId;
    }

    public int getDeleteId() {
        return deleteId;
    }
}
