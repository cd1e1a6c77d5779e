/*
 * Extends BaseCodeMsg with a list of StudyPlanCard entries, each with an id, an order_id, an
 * order_end_time String, give_gold, total_gold and a plan_price.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class StudyPlanCardBean extends BaseCodeMsg {

    private List<StudyPlanCard> list;

    public List<StudyPlanCard> getList() {
        return list;
    }

    public static class StudyPlanCard {

        private int give_gold;
        private int id;
        private String order_end_time;
        private int order_id;
        /**
         * plan_price is a double while the gold values are ints, and nothing here computes
         * total_gold from give_gold; order_end_time stays a String, so date comparisons need
         * parsing first.
         */
        private double plan_price;
        private int total_gold;

        public int getGive_gold() {
            return give_gold;
        }

        public int getId() {
            return id;
        }

        public String getOrder_end_time() {
            return order_end_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public double getPlan_price() {
            return plan_price;
        }

        public int getTotal_gold() {
            return total_gold;
        }
    }
}
