/*
 * Extends BaseCodeMsg with one DataBean listing an order's fields: receiver_name, telephone, area
 * and location, logist_name and logist_no, order_status, title, cover_img and sale_price.
 */
package com.cybevel.cloudinstitute.data;

public class SendGoodsInfo extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All ten fields are read-only; sale_price and order_status are ints, unlike the float prices
     * elsewhere in this package, so mixing them needs explicit conversion. Unset Strings read
     * null, so logist_no needs a null check before display.
     */
    public static class DataBean {

        private String area;
        private String cover_img;
        private String location;
        private String logist_name;
        private String logist_no;
        private int order_status;
        private String receiver_name;
        private int sale_price;
        private String telephone;
        private String title;

        public String getArea() {
            return area;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getLocation() {
            return location;
        }

        public String getLogist_name() {
            return logist_name;
        }

        public String getLogist_no() {
            return logist_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public int getSale_price() {
            return sale_price;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTitle() {
            return title;
        }
    }
}
