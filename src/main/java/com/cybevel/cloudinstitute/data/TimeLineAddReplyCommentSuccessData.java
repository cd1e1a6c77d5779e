/*
 * Adds a single KBCommentBean payload, under data, to the inherited BaseCodeMsg fields.
 */
package com.cybevel.cloudinstitute.data;

public class TimeLineAddReplyCommentSuccessData extends BaseCodeMsg {
    private KBCommentBean data;

    public KBCommentBean getData() {
        return data;
    }

    public void setData(KBCommentBean data) {
        this.data = data;
    }
}
