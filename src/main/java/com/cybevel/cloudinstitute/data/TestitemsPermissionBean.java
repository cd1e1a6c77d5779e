/*
 * Response envelope with BaseCodeMsg's code and msg, plus a data object holding groupBuyingId and
 * isPermission.
 */
package com.cybevel.cloudinstitute.data;

public class TestitemsPermissionBean extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * An int missing from the parsed answer keeps its Java default, 0.
     */
    public static class DataBean {

        private int groupBuyingId;
        private int isPermission;

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public int getIsPermission() {
            return isPermission;
        }
    }
}
