/*
 * Describes coupon entries on top of the BaseCodeMsg fields. The outer object holds one
 * DataEntity, and its coupon list contains CouponEntity items. Each item has a code, content and
 * title string, an int type and an int hasCoucon flag, all read through getters only.
 */
package com.cybevel.cloudinstitute.data.activity;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class ActivityDiscountData extends BaseCodeMsg {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<DataEntity.CouponEntity> coupon;

        public List<DataEntity.CouponEntity> getCoupon() {
            return coupon;
        }

        public static class CouponEntity {

            private String code;
            private String content;
            /**
             * hasCoucon is an int rather than a boolean, so checks against it compare numbers.
             */
            private int hasCoucon;
            private String title;
            private int type;

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public int getHasCoucon() {
                return hasCoucon;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }
        }
    }
}
