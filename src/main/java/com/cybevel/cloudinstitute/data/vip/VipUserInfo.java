/*
 * Response wrapper carrying one VipInfo with a user's VIP package, order and validity period. The
 * getters for lastDay, usedDay and remainingDay turn null into an empty string so callers can show
 * them directly, while the other string getters return null as stored. The toString methods nest:
 * VipUserInfo prints its data through VipInfo.toString, which reads the raw fields and so shows
 * null values as the word null. VipInfo is a non-static inner class, so each one belongs to an
 * enclosing VipUserInfo.
 */
package com.cybevel.cloudinstitute.data.vip;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class VipUserInfo extends BaseCodeMsg {
    /**
     * May be null; toString then prints data=null.
     */
    private VipInfo data;

    public VipInfo getData() {
        return data;
    }

    public void setData(VipInfo data) {
        this.data = data;
    }

    /**
     * String concatenation calls data's own toString, giving for example
     * VipUserInfo{data=VipInfo{groupName='x', ...}}.
     */
    @Override
    public String toString() {
        return "VipUserInfo{" +
                "data=" + data +
                '}';
    }

    /**
     * Built with outer.new VipInfo() from a VipUserInfo instance, since it is not declared static.
     */
    public class VipInfo {
        private String groupName;//vip套餐名称
        private String groupDesc;//套餐描述
        private String coverImg;//封面图
        private String orderId;//订单号
        private int userId;//用户id
        private String lastDay;//有效期
        private String usedDay;//使用天数
        private String remainingDay;//剩余天数
        /**
         * These numeric forms are stored apart from the text fields remainingDay and usedDay, and
         * no conversion happens here.
         */
        private int remainingDayValue;//剩余天数---数值
        private int usedDayValue;//已使用天数---数值
        private int display;//显示什么数据 0显示购买信息 1显示领取vip信息
        private int sellCount;//报名人数

        public int getSellCount() {
            return sellCount;
        }

        public void setSellCount(int sellCount) {
            this.sellCount = sellCount;
        }

        public int getUsedDayValue() {
            return usedDayValue;
        }

        public void setUsedDayValue(int usedDayValue) {
            this.usedDayValue = usedDayValue;
        }

        public int getRemainingDayValue() {
            return remainingDayValue;
        }

        public void setRemainingDayValue(int remainingDayValue) {
            this.remainingDayValue = remainingDayValue;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        /**
         * Maps null to an empty string so the caller needs no null check; any other stored value,
         * empty or not, is returned unchanged.
         */
        public String getLastDay() {

            return lastDay == null ? "" : lastDay;
        }

        public void setLastDay(String lastDay) {
            this.lastDay = lastDay;
        }

        /**
         * Same null-to-empty rule as getLastDay.
         */
        public String getUsedDay() {
            return usedDay == null ? "" : usedDay;
        }

        public void setUsedDay(String usedDay) {
            this.usedDay = usedDay;
        }

        /**
         * Same null-to-empty rule as getLastDay.
         */
        public String getRemainingDay() {

            return remainingDay == null ? "" : remainingDay;
        }

        public void setRemainingDay(String remainingDay) {
            this.remainingDay = remainingDay;
        }

        /**
         * Returns null if unset, unlike the three day getters.
         */
        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Reads the fields directly, so a null lastDay prints as lastDay='null' even though
         * getLastDay returns an empty string; sellCount, usedDayValue and remainingDayValue are
         * not printed.
         */
        @Override
        public String toString() {
            return "VipInfo{" +
                    "groupName='" + groupName + '\'' +
                    ", groupDesc='" + groupDesc + '\'' +
                    ", coverImg='" + coverImg + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", userId=" + userId +
                    ", lastDay='" + lastDay + '\'' +
                    ", usedDay='" + usedDay + '\'' +
                    ", remainingDay='" + remainingDay + '\'' +
                    ", display=" + display +
                    '}';
        }
    }
}
