/*
 * Response listing menu entries. Each DataBean carries display text and an icon, a menu type, a
 * redirect type and URL, a question id and an optional list of learning groups.
 */
package com.cybevel.cloudinstitute.data.menu;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.learngroup.LearningGroupData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewKBMenuData extends BaseCodeMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, and Java serialization of an entry reaches groupList. That works because
     * ArrayList and LearningGroupData are both Serializable.
     */
    public static class DataBean implements Serializable {

        private String desc;
        /**
         * Declared as ArrayList rather than List, which keeps the field's own declared type
         * Serializable.
         */
        private ArrayList<LearningGroupData> groupList;
        private String iconImge;
        private int id;
        private int menuType;
        private String name;
        private int questionId;
        private int redirectType;
        private String redirectUrl;

        public String getDesc() {
            return desc;
        }

        public ArrayList<LearningGroupData> getGroupList() {
            return groupList;
        }

        public String getIconImge() {
            return iconImge;
        }

        public int getId() {
            return id;
        }

        public int getMenuType() {
            return menuType;
        }

        public String getName() {
            return name;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
