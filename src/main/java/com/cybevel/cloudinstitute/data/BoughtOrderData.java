/*
 * Describes one purchased order: ids, category names at three levels, price, payment time, flags
 * for VIP group, invoice and sharing, and a list of order detail lines. Three String getters
 * (share code, VIP group link, third category name) turn null into an empty string; the other
 * String getters return the stored value, which may be null. Every int flag and id reads as 0 when
 * never set, so 0 cannot be told apart from an absent value.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BoughtOrderData {


    /**
     * The order id is a String, while each detail line has an int id.
     */
    private String id;

    private int groupType;

    private String thirdCategoryName;//三级分类

    private String vipGroupUrl;//加群链接

    private int isVipGroup; //是否是VIP 0：不是 1：是

    private int receiptDisplay; //是否显示发票下载

    private String shareUserCode; //用户分享码

    private int isShare;//是否分享过

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getShareUserCode() {
        // Returns "" instead of null, so callers can concatenate or call isEmpty without a null
        // check; a missing code and an empty one look the same.
        return shareUserCode==null ? "":shareUserCode;
    }

    public void setShareUserCode(String shareUserCode) {
        this.shareUserCode = shareUserCode;
    }

    public int getReceiptDisplay() {
        return receiptDisplay;
    }

    public void setReceiptDisplay(int receiptDisplay) {
        this.receiptDisplay = receiptDisplay;
    }

    public String getVipGroupUrl() {
        // Same null-to-empty rule as the share code, so test isEmpty rather than null before using
        // the link.
        return vipGroupUrl==null ? "":vipGroupUrl;
    }

    public void setVipGroupUrl(String vipGroupUrl) {
        this.vipGroupUrl = vipGroupUrl;
    }

    public String getThirdCategoryName() {
        // Null becomes "", unlike firstCategoryName and secondCategoryName, which are returned as
        // stored.
        return thirdCategoryName==null?"":thirdCategoryName;
    }

    public void setThirdCategoryName(String thirdCategoryName) {
        this.thirdCategoryName = thirdCategoryName;
    }

    public int getIsVipGroup() {
        return isVipGroup;
    }

    public void setIsVipGroup(int isVipGroup) {
        this.isVipGroup = isVipGroup;
    }

    /**
     * Returned as stored and may be null, unlike the three getters above that substitute "".
     */
    private String layerDesc;

    public String getLayerDesc() {
        return layerDesc;
    }

    public void setLayerDesc(String layerDesc) {
        this.layerDesc = layerDesc;
    }

    private int orderType; //是否显示红色lable

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    private String coverImg;

    /**
     * Payment time as a long; this class fixes neither its unit nor its epoch.
     */
    private long payTime;

    private int firstCategoryId;
    private int isBill; // 是否已开发票：1：是  0：否
    private String firstCategoryName;
    private int inviteCount;
    private int integral;
    /**
     * Price is a binary double, so for example 0.1 + 0.2 gives 0.30000000000000004; round before
     * display or comparing amounts.
     */
    private double price;
    private String secondCategoryName;
    private int categoryId;
    /**
     * Detail lines of the order; null when never set, not an empty list.
     */
    private List<OrderDetailListData> orderDetailList;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public int getThirdCategoryId() {
        return thirdCategoryId;
    }

    public void setThirdCategoryId(int thirdCategoryId) {
        this.thirdCategoryId = thirdCategoryId;
    }

    /**
     * Declared below its accessors; Java resolves fields regardless of their position in the
     * class.
     */
    private int thirdCategoryId;

    public int getIsBill() {
        return isBill;
    }

    public void setIsBill(int isBill) {
        this.isBill = isBill;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<OrderDetailListData> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetailListData> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * One line item of the order. It carries several id fields (package, course, group buying,
     * test paper) next to a detailType, and each of them reads as 0 when unset.
     */
    public static class OrderDetailListData {

        private int detailType;

        private int packageId;
        private String detailName;
        /**
         * Int flag with no defined values here; reads as 0 when unset.
         */
        private int hadMsg;
        private int id;

        private int groupBuyingId;
        private int courseId; // 课程id

        public int getDetailType() {
            return detailType;
        }

        public void setDetailType(int detailType) {
            this.detailType = detailType;
        }

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public int getHadMsg() {
            return hadMsg;
        }

        public void setHadMsg(int hadMsg) {
            this.hadMsg = hadMsg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getTestpaperId() {
            return testpaperId;
        }

        public void setTestpaperId(int testpaperId) {
            this.testpaperId = testpaperId;
        }

        /**
         * Declared after its accessors like thirdCategoryId above; reads as 0 when unset.
         */
        private int testpaperId;
    }
}
