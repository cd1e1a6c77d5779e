/*
 * A BaseCodeMsg response that also carries one KBCommentBean as data.
 */
package com.cybevel.cloudinstitute.data;

public class AddReplyCommentSuccessData extends BaseCodeMsg {

    private KBCommentBean data;

    public KBCommentBean getData() {
        return data;
    }
}
