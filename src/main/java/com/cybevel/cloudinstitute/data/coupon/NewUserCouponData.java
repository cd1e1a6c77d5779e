/*
 * Response type whose DataBean holds a title, an introduction and a list of CouponListBean
 * entries. Each entry describes one coupon by id, a day count, deadline text and a pair of
 * amounts, full and subtract.
 */
package com.cybevel.cloudinstitute.data.coupon;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class NewUserCouponData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The qualified name DataBean.CouponListBean refers to the nested class declared below.
         */
        private List<DataBean.CouponListBean> couponList;
        private String introduce;
        private String title;

        public List<DataBean.CouponListBean> getCouponList() {
            return couponList;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getTitle() {
            return title;
        }

        /**
         * full and subtract are doubles, so an amount such as 99.5 keeps its fraction; deadline is
         * plain text rather than a parsed date, and days is a separate integer.
         */
        public static class CouponListBean {

            private int days;
            private String deadline;
            private double full;
            private int id;
            private double subtract;

            public int getDays() {
                return days;
            }

            public String getDeadline() {
                return deadline;
            }

            public double getFull() {
                return full;
            }

            public int getId() {
                return id;
            }

            public double getSubtract() {
                return subtract;
            }
        }
    }
}
