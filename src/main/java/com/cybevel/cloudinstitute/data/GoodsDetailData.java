/*
 * Detail response extending BaseCodeMsg with one GoodsBean describing a single item: college,
 * description, prices, professional, stock, title and transport fee.
 */
package com.cybevel.cloudinstitute.data;

public class GoodsDetailData extends BaseCodeMsg {

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * Has getters only, so values are read as received.
     */
    public static class GoodsBean {

        private String college_name;
        private String desc;
        /**
         * orig_price and sale_price are ints here, while stock and transport_fee stay Strings.
         */
        private int orig_price;
        private String professional;
        private int sale_price;
        private String stock;
        private String title;
        private String transport_fee;

        public String getCollege_name() {
            return college_name;
        }

        public String getDesc() {
            return desc;
        }

        public int getOrig_price() {
            return orig_price;
        }

        public String getProfessional() {
            return professional;
        }

        public int getSale_price() {
            return sale_price;
        }

        public String getStock() {
            return stock;
        }

        public String getTitle() {
            return title;
        }

        public String getTransport_fee() {
            return transport_fee;
        }
    }
}
