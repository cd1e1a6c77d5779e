/*
 * Group-buying answer: one GroupBuying offer and a nowTime string, on top of code and msg.
 */
package com.cybevel.cloudinstitute.data;

public class BulkPurchasing extends BaseCodeMsg {

    private GroupBuying groupBuying;
    /**
     * Kept as a String, like end_time and pay_time below. Comparing it with them needs parsing all
     * three into one time form first.
     */
    private String nowTime;

    public GroupBuying getGroupBuying() {
        return groupBuying;
    }

    public String getNowTime() {
        return nowTime;
    }

    public static class GroupBuying {

        private String content;
        private String end_time;
        private String groupUrl;
        private String group_name;
        private int id;
        /**
         * An int flag rather than a boolean; it reads 0 when absent.
         */
        private int is_handouts;
        /**
         * Both prices are float and default to 0.0 when missing, so a free offer and an absent
         * price look the same.
         */
        private float original_price;
        private String pay_time;
        /**
         * An int count of sales, 0 when absent.
         */
        private int sell_count;
        private float selling_price;

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGroupUrl() {
            return groupUrl;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getId() {
            return id;
        }

        public int getIs_handouts() {
            return is_handouts;
        }

        public float getOriginal_price() {
            return original_price;
        }

        public String getPay_time() {
            return pay_time;
        }

        public int getSell_count() {
            return sell_count;
        }

        public float getSelling_price() {
            return selling_price;
        }
    }
}
