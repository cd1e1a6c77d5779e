/*
 * Extends BaseCodeMsg with a GoodsBean whose list holds ListBean entries; reaching an entry means
 * getGoods().getList().get(i), and each level can be null when unset.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class SoldGoodsData extends BaseCodeMsg {

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean {

        private List<GoodsBean.ListBean> list;

        public List<GoodsBean.ListBean> getList() {
            return list;
        }

        /**
         * Each entry has an id, an order_id, a title, cover_img, stock, goods_status and two int
         * prices, orig_price and sale_price; being ints, a difference such as 100 - 80 = 20 is
         * exact, with no float rounding.
         */
        public static class ListBean {

            private String cover_img;
            private int goods_status;
            private int id;
            private int order_id;
            private int orig_price;
            private int sale_price;
            private int stock;
            private String title;

            public String getCover_img() {
                return cover_img;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getOrig_price() {
                return orig_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getStock() {
                return stock;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
