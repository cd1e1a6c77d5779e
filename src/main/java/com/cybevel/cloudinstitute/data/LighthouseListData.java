/*
 * Wraps a titled list of items beside BaseCodeMsg's fields; each item has a category, a group, a
 * content type, a bonus and a selling price.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class LighthouseListData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.ItemsBean> items;
        private String title;

        public List<DataBean.ItemsBean> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only this item class is Serializable, so a single item can go through a Serializable
         * channel while DataBean and the outer wrapper cannot.
         */
        public static class ItemsBean implements Serializable {

            private int bonus;
            private int categoryId;
            private String content;
            private int dataType;
            private int groupId;
            private String groupName;
            /**
             * A double, so sums of prices can pick up binary rounding: 0.1 plus 0.2 gives
             * 0.30000000000000004.
             */
            private double sellingPrice;

            public int getBonus() {
                return bonus;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getContent() {
                return content;
            }

            public int getDataType() {
                return dataType;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }
        }
    }
}
