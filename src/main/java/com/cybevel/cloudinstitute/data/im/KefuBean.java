/*
 * Response type whose DataBean carries a customer id string, a nick name and an integer user id.
 */
package com.cybevel.cloudinstitute.data.im;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class KefuBean extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * customerId is a String while userId is an int, so the two ids have different types and
         * cannot be swapped for each other.
         */
        private String customerId;
        private String nickName;
        private int userId;

        public String getCustomerId() {
            return customerId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }
    }
}
