/*
 * Pairs a user id with a link id; the constructor sets both and nothing in the class changes them
 * afterwards.
 */
package com.cybevel.cloudinstitute.data;

public class UserLinkBean {

    private int linkId;
    private int uid;

    public UserLinkBean(int uid, int linkId) {
        this.uid = uid;
        this.linkId = linkId;
    }

    public int getLinkId() {
        return linkId;
    }

    public int getUid() {
        return uid;
    }
}
