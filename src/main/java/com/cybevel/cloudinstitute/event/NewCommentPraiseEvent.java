/*
 * Pairs a like flag with a praise id, both fixed by the constructor and read back through isLike
 * and getPraiseId.
 */
package com.cybevel.cloudinstitute.event;

public class NewCommentPraiseEvent {

    private boolean like;
    private int praiseId;

    public NewCommentPraiseEvent(boolean like, int praiseId) {
        this.like = like;
        this.praiseId = praiseId;
    }

    public boolean isLike() {
        return like;
    }

    public int getPraiseId() {
        return praiseId;
    }
}
