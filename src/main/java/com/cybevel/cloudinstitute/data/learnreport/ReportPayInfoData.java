/*
 * Models a response whose DataBean carries an expiration time, a current time and a
 * GroupBuyingBean with dozens of package attributes. Gson, whose SerializedName annotation the
 * code uses, maps JSON keys to these fields by their Java names under default naming, except
 * statusX, which is bound to the key status. All members are plain storage: times stay strings,
 * most flags are ints rather than booleans, and only buying is a real boolean. Unset ints read as
 * 0 and unset strings and beans as null, so a missing key and a real 0 look the same.
 */
package com.cybevel.cloudinstitute.data.learnreport;

import com.google.gson.annotations.SerializedName;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;

/**
 * @Title: ReportPayInfoData
 * @Package com.cybevel.cloudinstitute.data.learnreport
 */
public class ReportPayInfoData extends BaseCodeMsg {

    /**
     * Stays null when no data object was supplied; callers must check it before reading nested
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * expirationTime and nowTime are both strings, so deciding whether something has expired
         * requires parsing them, which this class does not do.
         */
        private String expirationTime;
        /**
         * Null when the payload has no group-buying object.
         */
        private GroupBuyingBean groupBuying;
        private String nowTime;

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public GroupBuyingBean getGroupBuying() {
            return groupBuying;
        }

        public void setGroupBuying(GroupBuyingBean groupBuying) {
            this.groupBuying = groupBuying;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        /**
         * Static nested, so it can be instantiated on its own without a DataBean.
         */
        public static class GroupBuyingBean {

            private String coverImg;
            private int calculatedValue;
            /**
             * virtualSellCount and sellCount are independent ints; nothing sums or compares them
             * here.
             */
            private int virtualSellCount;
            /**
             * Prices are floats, so a value such as 19.9 is held only approximately; Gson writes
             * JSON values straight into these fields, bypassing the int-only setters below.
             */
            private float sellingPrice;
            private float originalPrice;
            private int sellCount;
            /**
             * indate and monthIndate are separate ints with no conversion between them in this
             * class.
             */
            private int indate;
            private String createTime;
            private String groupName;
            /**
             * The is-prefixed members are ints, not booleans, so callers compare them to numbers;
             * this class assigns no meaning to any value.
             */
            private int isLive;
            private int isDoubleExperience;
            private int isForever;
            private int isVip;
            private int selected;
            /**
             * sort and selected are raw ints; no ordering or selection logic lives here.
             */
            private int sort;
            private String startTime;
            private String endTime;
            /**
             * Held as an opaque string and returned as stored.
             */
            private String appKey;
            private int packageId;
            /**
             * Binds the JSON key status to statusX; renaming the Java field leaves the wire name
             * unchanged, but removing the annotation would make Gson expect a key named statusX.
             */
            @SerializedName("status")
            private int statusX;
            private int firstCategoryId;
            private int thirdCategoryId;
            private int createUserId;
            private int baseId;
            /**
             * A string, unlike the numeric indate fields, and returned unparsed.
             */
            private String period;
            private int isCorrection;
            private int id;
            private int categoryId;
            private int isGiftBag;
            private int isGive;
            /**
             * The only boolean field; its getter follows the is-prefix pattern as isBuying rather
             * than getBuying.
             */
            private boolean buying;
            private String content;
            private int monthIndate;
            private int isHandouts;
            private String coverImgInfo;
            private int isPassAgreement;
            private int isRecommend;
            private int groupType;
            /**
             * An int, so a discount with a fractional part cannot be held here.
             */
            private int testpaperDiscount;

            /**
             * Declared before the other accessors though its field comes last; accessor order has
             * no effect on field mapping.
             */
            public int getTestpaperDiscount() {
                return testpaperDiscount;
            }

            public void setTestpaperDiscount(int testpaperDiscount) {
                this.testpaperDiscount = testpaperDiscount;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public int getCalculatedValue() {
                return calculatedValue;
            }

            public void setCalculatedValue(int calculatedValue) {
                this.calculatedValue = calculatedValue;
            }

            public int getVirtualSellCount() {
                return virtualSellCount;
            }

            public void setVirtualSellCount(int virtualSellCount) {
                this.virtualSellCount = virtualSellCount;
            }

            public float getSellingPrice() {
                return sellingPrice;
            }

            /**
             * Takes an int that Java widens to float, so 199 is stored as 199.0f; large ints can
             * round, for instance 16777217 becomes 16777216.0f.
             */
            public void setSellingPrice(int sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public float getOriginalPrice() {
                return originalPrice;
            }

            /**
             * Same int parameter as setSellingPrice, so only whole-number prices pass through this
             * setter even though the getter returns a float.
             */
            public void setOriginalPrice(int originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getSellCount() {
                return sellCount;
            }

            public void setSellCount(int sellCount) {
                this.sellCount = sellCount;
            }

            public int getIndate() {
                return indate;
            }

            public void setIndate(int indate) {
                this.indate = indate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public int getIsDoubleExperience() {
                return isDoubleExperience;
            }

            public void setIsDoubleExperience(int isDoubleExperience) {
                this.isDoubleExperience = isDoubleExperience;
            }

            public int getIsForever() {
                return isForever;
            }

            public void setIsForever(int isForever) {
                this.isForever = isForever;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getAppKey() {
                return appKey;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public int getPackageId() {
                return packageId;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            /**
             * Accessor names follow the Java field, so code calls getStatusX while the JSON key
             * stays status.
             */
            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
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

            public int getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public int getBaseId() {
                return baseId;
            }

            public void setBaseId(int baseId) {
                this.baseId = baseId;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public int getIsCorrection() {
                return isCorrection;
            }

            public void setIsCorrection(int isCorrection) {
                this.isCorrection = isCorrection;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getIsGiftBag() {
                return isGiftBag;
            }

            public void setIsGiftBag(int isGiftBag) {
                this.isGiftBag = isGiftBag;
            }

            public int getIsGive() {
                return isGive;
            }

            public void setIsGive(int isGive) {
                this.isGive = isGive;
            }

            public boolean isBuying() {
                return buying;
            }

            public void setBuying(boolean buying) {
                this.buying = buying;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getMonthIndate() {
                return monthIndate;
            }

            public void setMonthIndate(int monthIndate) {
                this.monthIndate = monthIndate;
            }

            public int getIsHandouts() {
                return isHandouts;
            }

            public void setIsHandouts(int isHandouts) {
                this.isHandouts = isHandouts;
            }

            /**
             * A separate string from coverImg; nothing here links or parses the two.
             */
            public String getCoverImgInfo() {
                return coverImgInfo;
            }

            public void setCoverImgInfo(String coverImgInfo) {
                this.coverImgInfo = coverImgInfo;
            }

            public int getIsPassAgreement() {
                return isPassAgreement;
            }

            public void setIsPassAgreement(int isPassAgreement) {
                this.isPassAgreement = isPassAgreement;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }
        }
    }

}
