/*
 * Answer holding a list of users on top of BaseCodeMsg's code and msg. Each user has an avatar, a
 * nickName, a userId and a joined flag.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class AttentionListData extends BaseCodeMsg {

    /**
     * Stays null until filled, because nothing here gives it an empty default.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private boolean joined;
        private String nickName;
        private int userId;

        public String getAvatar() {
            return avatar;
        }

        /**
         * Named getJoined rather than isJoined; the primitive reads false when it is never set.
         */
        public boolean getJoined() {
            return joined;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }
    }
}
