/*
 * Response listing VIP packages, each with an id, a group name, an int original price, a float
 * selling price and a selected flag.
 */
package com.cybevel.cloudinstitute.data.vip;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class VipPackageInfo extends BaseCodeMsg {

    private List<VipPackage> data;

    public List<VipPackage> getData() {
        return data;
    }

    public static class VipPackage {

        private String groupName;
        private int id;
        private int originalPrice;
        private int selected;
        private float sellingPrice;

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getSelected() {
            return selected;
        }

        /**
         * The only setter, so a caller can mark the chosen package in place. Nothing here clears
         * the flag on the other packages when one is set.
         */
        public void setSelected(int selected) {
            this.selected = selected;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }
    }
}
