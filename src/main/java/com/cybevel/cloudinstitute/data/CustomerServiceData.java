/*
 * Answer whose data names one customer service contact: an id, a name and an int onlineStatus.
 */
package com.cybevel.cloudinstitute.data;

public class CustomerServiceData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String, not an int like most ids in these beans.
         */
        private String customerId;
        private String customerName;
        private int onlineStatus;

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }
    }
}
