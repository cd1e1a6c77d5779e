/*
 * Wraps one order's details beside BaseCodeMsg's fields.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class OrderData extends BaseCodeMsg {

    private OrderEntity order;

    public OrderEntity getOrder() {
        return order;
    }

    /**
     * Only this inner class is Serializable, so an order can be passed on its own while the outer
     * wrapper cannot.
     */
    public static class OrderEntity implements Serializable {

        private String detailName;
        private int groupType;
        private int id;
        /**
         * A plain int with no named values here.
         */
        private int pay_status;

        public String getDetailName() {
            return detailName;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getId() {
            return id;
        }

        public int getPay_status() {
            return pay_status;
        }
    }
}
