/*
 * Wraps the group a user is joining, with its name, numeric type and VIP flag, beside
 * BaseCodeMsg's fields.
 */
package com.cybevel.cloudinstitute.data;

public class JoinGroupUserInfoData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String groupName;
        /**
         * A plain int with no named values here, so its meaning lies with the code that reads it.
         */
        private int groupType;
        private boolean vip;

        public String getGroupName() {
            return groupName;
        }

        public int getGroupType() {
            return groupType;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
