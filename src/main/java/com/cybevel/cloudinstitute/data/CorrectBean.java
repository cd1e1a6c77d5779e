/*
 * Answer with a group offer (name, id and selling price) and an expirationTime.
 */
package com.cybevel.cloudinstitute.data;

public class CorrectBean extends BaseCodeMsg {

    private CorrectData data;
    /**
     * A long, so values beyond int's 2147483647, such as millisecond timestamps, fit; it reads 0
     * when absent.
     */
    private long expirationTime;

    public CorrectData getData() {
        return data;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public static class CorrectData {

        private String groupName;
        private int id;
        private float sellingPrice;

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }
    }
}
