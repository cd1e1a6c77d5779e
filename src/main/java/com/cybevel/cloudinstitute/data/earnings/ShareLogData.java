/*
 * Response wrapper holding an integer code and a list of ShareLog entries, each with a group name,
 * a cover image string and two counters, orders and views. getData returns the stored list itself,
 * or null if it was never set, so changes made through it alter this object.
 */
package com.cybevel.cloudinstitute.data.earnings;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareLogData implements Serializable {
    private int code;
    private ArrayList<ShareLog> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<ShareLog> getData() {
        return data;
    }

    public void setData(ArrayList<ShareLog> data) {
        this.data = data;
    }

    public static class ShareLog implements Serializable {
        private String groupName;
        private String coverImg;
        /**
         * The counters are int and read 0 when not set.
         */
        private int orders;
        private int views;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }
    }
}
