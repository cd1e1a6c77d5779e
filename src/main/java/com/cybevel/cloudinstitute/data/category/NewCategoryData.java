/*
 * Models the top level of a category tree on top of BaseCodeMsg: a list of DataBean entries. Each
 * entry has an appKey, an icon, an id, a name, a selected flag and a childList of
 * NewCategorySecondData. Those in turn nest third-level and fourth-level entries.
 */
package com.cybevel.cloudinstitute.data.category;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.List;

public class NewCategoryData extends BaseCodeMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String appKey;
        private List<NewCategorySecondData> childList;
        private String icon;
        private int id;
        private String name;
        /**
         * Only selected, id and name have setters; appKey, icon and the child list can be read but
         * not replaced through this class.
         */
        private boolean selected;

        public String getAppKey() {
            return appKey;
        }

        public List<NewCategorySecondData> getChildList() {
            return childList;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
