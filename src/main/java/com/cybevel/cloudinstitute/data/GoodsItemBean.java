/*
 * Response for one goods item, extending BaseCodeMsg. It holds the nested Goods record, purchase
 * state in hasBuy, order_id and order_status, and display text, an icon and a link. Goods is
 * Serializable and is reused by GoodsConfirmOrder, so the same record appears in both the item and
 * confirmation responses.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class GoodsItemBean extends BaseCodeMsg {

    private Goods goods;
    /**
     * An int flag rather than a boolean; this class defines no named values for it.
     */
    private int hasBuy;
    private String icon_url;
    private String link;
    /**
     * Reads 0 when never assigned, which the class does not separate from a real id.
     */
    private int order_id;
    private int order_status;
    private String sub_title;
    private String title;

    public Goods getGoods() {
        return goods;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getLink() {
        return link;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Among its fields, only user_id has a setter; the others keep what was assigned when the
     * record was filled.
     */
    public static class Goods implements Serializable {

        private String cover_img;
        private String desc;
        private int id;
        private String img_ids;
        private int is_del;
        /**
         * Prices and transport_fee are ints here, unlike the String fields of GoodsDataDeliver and
         * the double sale_price of GoodsListData.
         */
        private int orig_price;
        private int sale_price;
        private String seller_avatar;
        private String seller_name;
        private int sold_quantity;
        private int status;
        private String title;
        private int transport_fee;
        private int user_id;

        public String getCover_img() {
            return cover_img;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getImg_ids() {
            return img_ids;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getOrig_price() {
            return orig_price;
        }

        public int getSale_price() {
            return sale_price;
        }

        public String getSeller_avatar() {
            return seller_avatar;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public int getSold_quantity() {
            return sold_quantity;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getTransport_fee() {
            return transport_fee;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
