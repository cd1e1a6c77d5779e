/*
 * Mutable event with isComment and totalCount ints, both zero until their setters run; each has a
 * getter.
 */
package com.cybevel.cloudinstitute.event.prewar;

public class VideoBuyCommentNumEvent {

    private int isComment;
    private int totalCount;

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
