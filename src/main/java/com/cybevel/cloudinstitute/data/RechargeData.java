/*
 * Models a recharge-history response: an integer code around a page object that holds the recharge
 * records and paging figures. Both nested classes are non-static inner classes, so each holds a
 * hidden reference to its enclosing instance, and Java serialization carries that along. The list
 * and name getters replace null with an empty value, so callers can iterate and display without
 * null checks.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的充值数据响应实体类
 */

public class RechargeData implements Serializable{
    private int code;
    private RechargeListBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RechargeListBean getData() {
        return data;
    }

    public void setData(RechargeListBean data) {
        this.data = data;
    }

    /**
     * One page of results; size, totalPage, totalNum and page are copied as given, with no check
     * that they agree with the list length.
     */
    public class RechargeListBean implements Serializable{
        private List<Recharge> items;
        /**
         * Its accessors are isFirst and setFirst, so under bean naming the property is called
         * first, not isFirst.
         */
        private boolean isFirst;
        private int size;
        private int totalPage;
        private int totalNum;
        private int page;

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<Recharge> getItems() {
            // When items is null, a fresh empty ArrayList is returned on each call and is not
            // stored, so anything added to it is lost; call setItems to keep a list.
            return items == null ? new ArrayList<Recharge>() : items;
        }

        public void setItems(List<Recharge> items) {
            this.items = items;
        }


    }

    /**
     * One recharge record; like the page class, it is an inner class tied to a RechargeData
     * instance.
     */
    public class Recharge implements Serializable {
        private int id;       //充值商品Id
        private double activityFee;      //实付金额
        private long payTime;        //充值时间
        private String activityName;     //充值商品名称
        private int existsBill;      // 是否有发票
        private int activity_gold;   //购买积分
        private int activity_give_gold;  //赠送积分

        /**
         * Int flag with no range check here; a new record reads 0.
         */
        private int receiptDisplay;

        public int getReceiptDisplay() {
            return receiptDisplay;
        }

        public void setReceiptDisplay(int receiptDisplay) {
            this.receiptDisplay = receiptDisplay;
        }

        public double getActivityFee() {
            return activityFee;
        }

        public void setActivityFee(double activityFee) {
            this.activityFee = activityFee;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public String getActivityName() {
            // Returns "" instead of null so the name can be shown directly.
            return activityName == null ? "" : activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public int getExistsBill() {
            return existsBill;
        }

        public void setExistsBill(int existsBill) {
            this.existsBill = existsBill;
        }

        public int getActivity_gold() {
            return activity_gold;
        }

        public void setActivity_gold(int activity_gold) {
            this.activity_gold = activity_gold;
        }

        public int getActivity_give_gold() {
            return activity_give_gold;
        }

        public void setActivity_give_gold(int activity_give_gold) {
            this.activity_give_gold = activity_give_gold;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
