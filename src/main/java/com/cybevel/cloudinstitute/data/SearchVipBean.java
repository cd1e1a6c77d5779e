/*
 * Extends BaseCodeMsg with a DataBean of group and VIP fields; getData returns null when unset, so
 * check it before reading.
 */
package com.cybevel.cloudinstitute.data;

public class SearchVipBean extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * free, isVip, payType and residueNum are ints rather than booleans or enums, and all read 0
     * when unset; price is a float, so 19.9 is stored as about 19.8999996.
     */
    public static class DataBean {

        private int free;
        private int groupId;
        private String groupName;
        private int isVip;
        private int payType;
        private float price;
        private int residueNum;

        public int getFree() {
            return free;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getPayType() {
            return payType;
        }

        public float getPrice() {
            return price;
        }

        public int getResidueNum() {
            return residueNum;
        }
    }
}
