/*
 * List response extending BaseCodeMsg whose GoodsBean wraps ListBean rows. Each row is a goods
 * summary with an id, title, cover, college, professional, sale price and sold count.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class GoodsListData extends BaseCodeMsg {

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean {

        /**
         * Null when never assigned, so callers should check it before iterating.
         */
        private List<GoodsBean.ListBean> list;

        public List<GoodsBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String college_name;
            private String cover_img;
            private int id;
            private String professional;
            /**
             * A double here, whereas GoodsItemBean.Goods and GoodsDetailData.GoodsBean hold
             * sale_price as an int, so values moved between them need conversion.
             */
            private double sale_price;
            private int sold_quantity;
            private String title;

            public String getCollege_name() {
                return college_name;
            }

            public String getCover_img() {
                return cover_img;
            }

            public int getId() {
                return id;
            }

            public String getProfessional() {
                return professional;
            }

            public double getSale_price() {
                return sale_price;
            }

            public int getSold_quantity() {
                return sold_quantity;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
