/*
 * Response whose payload is an ArrayList of KBCommentBean replies; getData returns the field
 * itself, not a copy.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.KBCommentBean;

import java.util.ArrayList;

public class ReplyListData extends BaseCodeMsg {

    private ArrayList<KBCommentBean> data;

    public ArrayList<KBCommentBean> getData() {
        return data;
    }
}
