/*
 * Response extending BaseCodeMsg with one int attentionStatus, read through its getter.
 */
package com.cybevel.cloudinstitute.data;

public class FollowBean extends BaseCodeMsg {

    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }
}
