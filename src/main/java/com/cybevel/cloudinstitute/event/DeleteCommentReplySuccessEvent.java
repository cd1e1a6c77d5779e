/*
 * Carries the id of a deleted reply, given to the constructor and changeable later through
 * setDeleteId.
 */
package com.cybevel.cloudinstitute.event;

/**删除回复成功*/

public class DeleteCommentReplySuccessEvent {

    private int deleteId;

    public DeleteCommentReplySuccessEvent(int deletId) {
        this.deleteId = deletId;
    }

    public int getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(int deleteId) {
        this.deleteId = deleteId;
    }
}
