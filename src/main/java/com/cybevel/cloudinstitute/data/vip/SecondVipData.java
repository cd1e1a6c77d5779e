/*
 * Response wrapper for a list of second-level course entries, each a DataBean with course, order
 * and validity-period fields. Each period value appears twice, as text (usedDay, remainingDay) and
 * as a number (usedDayValue, remainingDayValue), and the code never derives one from the other, so
 * whoever fills an entry must keep both in step. Every getter returns its field as stored, so
 * unset strings come back as null, unlike the null-to-empty getters of VipUserInfo. Image metadata
 * sits in a VipImageInfoData held by each DataBean.
 */
package com.cybevel.cloudinstitute.data.vip;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

/**
 * 说明：    二级课的所有数据
 */

public class SecondVipData extends BaseCodeMsg {

    /**
     * Stored as given by setData, so it may be null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * Static nested, so it can be created without a SecondVipData instance, e.g. new
     * SecondVipData.DataBean().
     */
    public static class DataBean {
        /**
         * A per-entry string of its own; DataBean does not extend BaseCodeMsg.
         */
        private String codeMsg;
        /**
         * isRenew and vipRenew are two separate int flags with separate accessors, and nothing
         * here derives one from the other.
         */
        private int isRenew;
        private int remainingDayValue;
        private int usedDayValue;
        private int dataType;
        private int userId;
        private int display;
        private int sellCount;
        private String groupName;
        private String groupDesc;
        /**
         * A plain string, not JSON text parsed into an image bean as in
         * ProductLessonIntroduceData.
         */
        private String coverImg;
        private String usedDay;
        private String lastDay;
        private String remainingDay;
        private String orderId;
        private String displayMsg;
        private int vipRenew;
        /**
         * The holder of the inner class below; because that class is not static, creating one
         * needs a DataBean, e.g. entry.new VipImageInfoData().
         */
        private VipImageInfoData imageInfo;

        public int getVipRenew() {
            return vipRenew;
        }

        public void setVipRenew(int vipRenew) {
            this.vipRenew = vipRenew;
        }

        public VipImageInfoData getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(VipImageInfoData imageInfo) {
            this.imageInfo = imageInfo;
        }

        public String getCodeMsg() {
            return codeMsg;
        }

        public void setCodeMsg(String codeMsg) {
            this.codeMsg = codeMsg;
        }

        public int getSellCount() {
            return sellCount;
        }

        public void setSellCount(int sellCount) {
            this.sellCount = sellCount;
        }

        public String getDisplayMsg() {
            return displayMsg;
        }

        public void setDisplayMsg(String displayMsg) {
            this.displayMsg = displayMsg;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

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

        public int getIsRenew() {
            return isRenew;
        }

        public void setIsRenew(int isRenew) {
            this.isRenew = isRenew;
        }

        public String getLastDay() {
            return lastDay;
        }

        public void setLastDay(String lastDay) {
            this.lastDay = lastDay;
        }

        public String getUsedDay() {
            return usedDay;
        }

        public void setUsedDay(String usedDay) {
            this.usedDay = usedDay;
        }

        public int getUsedDayValue() {
            return usedDayValue;
        }

        public void setUsedDayValue(int usedDayValue) {
            this.usedDayValue = usedDayValue;
        }

        public String getRemainingDay() {
            return remainingDay;
        }

        public void setRemainingDay(String remainingDay) {
            this.remainingDay = remainingDay;
        }

        /**
         * Returns the stored int, 0 when never set, whatever the remainingDay text says.
         */
        public int getRemainingDayValue() {
            return remainingDayValue;
        }

        public void setRemainingDayValue(int remainingDayValue) {
            this.remainingDayValue = remainingDayValue;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }


        /**
         * Non-static inner class, so each instance keeps a hidden reference to the DataBean that
         * created it; width and height default to 0 when unset.
         */
        public class VipImageInfoData {

            private int width;
            private int height;
            private String mimeType;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getMimeType() {
                return mimeType;
            }

            public void setMimeType(String mimeType) {
                this.mimeType = mimeType;
            }
        }
    }


}
