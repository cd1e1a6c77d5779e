/*
 * Wraps a list of KBCommentBean replies beside the fields inherited from BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class KBCommentReplyBean extends BaseCodeMsg {

    private List<KBCommentBean> data;

    public List<KBCommentBean> getData() {
        return data;
    }
}
