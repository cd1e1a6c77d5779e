/*
 * Extends BaseCodeMsg with a DataBean holding an ArrayList of ItemsBean groups. getItems returns
 * the stored ArrayList itself, so adding, removing or editing entries through it changes this bean
 * directly.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class StudyGroupData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<DataBean.ItemsBean> items;

        public ArrayList<DataBean.ItemsBean> getItems() {
            return items;
        }

        /**
         * groupId is a String while groupNum, groupType and joined are ints; only groupNum,
         * groupTitle and joined have setters, so those three are the only values that can be
         * updated in place after construction.
         */
        public static class ItemsBean {

            private String groupId;
            private int groupNum;
            private String groupPicture;
            private String groupTitle;
            private int groupType;
            private int joined;

            public String getGroupId() {
                return groupId;
            }

            public int getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(int groupNum) {
                this.groupNum = groupNum;
            }

            public String getGroupPicture() {
                return groupPicture;
            }

            public String getGroupTitle() {
                return groupTitle;
            }

            public void setGroupTitle(String groupTitle) {
                this.groupTitle = groupTitle;
            }

            public int getGroupType() {
                return groupType;
            }

            public int getJoined() {
                return joined;
            }

            /**
             * joined is an int, so the caller picks the values it writes; nothing here ties it to
             * groupNum, so setting joined leaves the count unchanged.
             */
            public void setJoined(int joined) {
                this.joined = joined;
            }
        }
    }
}
