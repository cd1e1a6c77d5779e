/*
 * Carries a payment-info reply. The top level holds msg and code, and data holds a trial count
 * plus one group-buying entity with many product and price fields. Unlike the IM replies, it
 * declares msg and code itself, and none of its classes implement Serializable. Readers go through
 * getData, then getBGroupBuying, then a field, and each step may be null. Fields typed Object hold
 * whatever object was stored, so their runtime type is known only by checking it.
 */
package com.cybevel.cloudinstitute.data.intelligence;

/**
 * @desc 支付信息
 */
public class PayInfo {

    private String msg;
    /**
     * Reads as 0 when absent, so a sent 0 and a missing code look the same.
     */
    private int code;
    /**
     * Null until setData runs, so check it before reading the trial count or the entity.
     */
    private DataEntity data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The field is bGroupBuying, but the accessors are getBGroupBuying/setBGroupBuying.
         * JavaBeans keeps a name unchanged when its first two letters are capitals, so the
         * property is BGroupBuying. A field-based mapper and an accessor-based one disagree on the
         * first letter.
         */
        private BGroupBuyingEntity bGroupBuying;
        /**
         * A plain int that reads as 0 when absent. Nothing here counts tries up or down.
         */
        private int userTryCount;

        public BGroupBuyingEntity getBGroupBuying() {
            return bGroupBuying;
        }

        public void setBGroupBuying(BGroupBuyingEntity bGroupBuying) {
            this.bGroupBuying = bGroupBuying;
        }

        public int getUserTryCount() {
            return userTryCount;
        }

        public void setUserTryCount(int userTryCount) {
            this.userTryCount = userTryCount;
        }

        /**
         * Holds one product's data as given. No method here derives a value from another, and any
         * link between fields is kept by whoever fills them.
         */
        public static class BGroupBuyingEntity {

            private int id;
            private String groupName;
            /**
             * groupTitle is Object while groupName is a String. Reading it as text needs an
             * instanceof check or String.valueOf, and the latter turns null into the four-letter
             * text "null".
             */
            private Object groupTitle;
            /**
             * The boolean accessor is isBuying, so the bean property is buying. The int flags
             * below use getIsX, so their property names keep the "is" prefix.
             */
            private boolean buying;
            /**
             * indateStarttime, indateEndtime and deadline are untyped Objects. Casting one to the
             * wrong type throws ClassCastException at the cast, not here.
             */
            private Object indateStarttime;
            private Object indateEndtime;
            /**
             * An Object, so even list-shaped content must be checked and cast before iterating.
             */
            private Object prepareExamClassifyList;
            private Object deadline;
            private Object prepareExamVideoCount;
            private String period;
            /**
             * baseId and the category ids are ints that read as 0 when absent. A caller cannot
             * tell a missing id from an id of 0.
             */
            private int baseId;
            private int thirdCategoryId;
            private Object dateName;
            private int categoryId;
            private int firstCategoryId;
            /**
             * A plain int. This class does not define or check which values are valid.
             */
            private int status;
            private Object avatorList;
            private Object videoDesc;
            private String appKey;
            private int groupType;
            /**
             * Prices are doubles, so a decimal amount is held as the nearest binary value. For
             * example, 0.1 + 0.2 gives 0.30000000000000004, so round or use BigDecimal before
             * comparing or showing sums.
             */
            private double sellingPrice;
            /**
             * Independent of the double sellingPrice: setting one leaves the other unchanged. The
             * same holds for originalPrice and originalPrices.
             */
            private Object sellingPrices;
            private double originalPrice;
            private Object originalPrices;
            private String coverImg;
            private String coverImgInfo;
            /**
             * sellCount and virtualSellCount are separate ints, and no method here combines them.
             * A caller that adds them gets a wrapped negative sum once the total passes
             * 2,147,483,647.
             */
            private int sellCount;
            private int virtualSellCount;
            /**
             * isForever through isVip are int flags. This class stores any int, not only 0 or 1.
             */
            private int isForever;
            private int isLive;
            private int isHandouts;
            private Object buyStatus;
            private int selected;
            private int isCorrection;
            private int isGiftBag;
            private int isPassAgreement;
            private int isVip;
            /**
             * indate and monthIndate are separate ints that each read as 0 when absent. Neither is
             * derived from the other here.
             */
            private int indate;
            private Object simulationTestList;
            private int monthIndate;
            /**
             * startTime and endTime are Objects, while createTime below is a String. Each needs
             * its own handling before it can be compared.
             */
            private Object startTime;
            private Object endTime;
            private int isGive;
            private int isRecommend;
            private int isDoubleExperience;
            /**
             * An int, so a fractional discount cannot be stored here.
             */
            private int testpaperDiscount;
            private int createUserId;
            /**
             * Kept as text. Nothing here parses it into a date.
             */
            private String createTime;
            private String content;
            private int packageId;
            /**
             * Despite its name, this is only stored and returned. No method here computes it.
             */
            private int calculatedValue;
            /**
             * The class does not implement Comparable, so ordering entities by sort is done by the
             * caller, for example with Comparator.comparingInt.
             */
            private int sort;
            /**
             * Null until set, like every Object field here. Its runtime type depends entirely on
             * what was stored.
             */
            private Object intro;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public Object getGroupTitle() {
                return groupTitle;
            }

            public void setGroupTitle(Object groupTitle) {
                this.groupTitle = groupTitle;
            }

            public boolean isBuying() {
                return buying;
            }

            public void setBuying(boolean buying) {
                this.buying = buying;
            }

            public Object getIndateStarttime() {
                return indateStarttime;
            }

            public void setIndateStarttime(Object indateStarttime) {
                this.indateStarttime = indateStarttime;
            }

            public Object getIndateEndtime() {
                return indateEndtime;
            }

            public void setIndateEndtime(Object indateEndtime) {
                this.indateEndtime = indateEndtime;
            }

            public Object getPrepareExamClassifyList() {
                return prepareExamClassifyList;
            }

            public void setPrepareExamClassifyList(Object prepareExamClassifyList) {
                this.prepareExamClassifyList = prepareExamClassifyList;
            }

            public Object getDeadline() {
                return deadline;
            }

            public void setDeadline(Object deadline) {
                this.deadline = deadline;
            }

            public Object getPrepareExamVideoCount() {
                return prepareExamVideoCount;
            }

            public void setPrepareExamVideoCount(Object prepareExamVideoCount) {
                this.prepareExamVideoCount = prepareExamVideoCount;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public int getBaseId() {
                return baseId;
            }

            public void setBaseId(int baseId) {
                this.baseId = baseId;
            }

            public int getThirdCategoryId() {
                return thirdCategoryId;
            }

            public void setThirdCategoryId(int thirdCategoryId) {
                this.thirdCategoryId = thirdCategoryId;
            }

            public Object getDateName() {
                return dateName;
            }

            public void setDateName(Object dateName) {
                this.dateName = dateName;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getFirstCategoryId() {
                return firstCategoryId;
            }

            public void setFirstCategoryId(int firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getAvatorList() {
                return avatorList;
            }

            public void setAvatorList(Object avatorList) {
                this.avatorList = avatorList;
            }

            public Object getVideoDesc() {
                return videoDesc;
            }

            public void setVideoDesc(Object videoDesc) {
                this.videoDesc = videoDesc;
            }

            public String getAppKey() {
                return appKey;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public Object getSellingPrices() {
                return sellingPrices;
            }

            public void setSellingPrices(Object sellingPrices) {
                this.sellingPrices = sellingPrices;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public Object getOriginalPrices() {
                return originalPrices;
            }

            public void setOriginalPrices(Object originalPrices) {
                this.originalPrices = originalPrices;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getCoverImgInfo() {
                return coverImgInfo;
            }

            public void setCoverImgInfo(String coverImgInfo) {
                this.coverImgInfo = coverImgInfo;
            }

            public int getSellCount() {
                return sellCount;
            }

            public void setSellCount(int sellCount) {
                this.sellCount = sellCount;
            }

            public int getVirtualSellCount() {
                return virtualSellCount;
            }

            public void setVirtualSellCount(int virtualSellCount) {
                this.virtualSellCount = virtualSellCount;
            }

            public int getIsForever() {
                return isForever;
            }

            public void setIsForever(int isForever) {
                this.isForever = isForever;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public int getIsHandouts() {
                return isHandouts;
            }

            public void setIsHandouts(int isHandouts) {
                this.isHandouts = isHandouts;
            }

            public Object getBuyStatus() {
                return buyStatus;
            }

            public void setBuyStatus(Object buyStatus) {
                this.buyStatus = buyStatus;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public int getIsCorrection() {
                return isCorrection;
            }

            public void setIsCorrection(int isCorrection) {
                this.isCorrection = isCorrection;
            }

            public int getIsGiftBag() {
                return isGiftBag;
            }

            public void setIsGiftBag(int isGiftBag) {
                this.isGiftBag = isGiftBag;
            }

            public int getIsPassAgreement() {
                return isPassAgreement;
            }

            public void setIsPassAgreement(int isPassAgreement) {
                this.isPassAgreement = isPassAgreement;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getIndate() {
                return indate;
            }

            public void setIndate(int indate) {
                this.indate = indate;
            }

            public Object getSimulationTestList() {
                return simulationTestList;
            }

            public void setSimulationTestList(Object simulationTestList) {
                this.simulationTestList = simulationTestList;
            }

            public int getMonthIndate() {
                return monthIndate;
            }

            public void setMonthIndate(int monthIndate) {
                this.monthIndate = monthIndate;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public int getIsGive() {
                return isGive;
            }

            public void setIsGive(int isGive) {
                this.isGive = isGive;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getIsDoubleExperience() {
                return isDoubleExperience;
            }

            public void setIsDoubleExperience(int isDoubleExperience) {
                this.isDoubleExperience = isDoubleExperience;
            }

            public int getTestpaperDiscount() {
                return testpaperDiscount;
            }

            public void setTestpaperDiscount(int testpaperDiscount) {
                this.testpaperDiscount = testpaperDiscount;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getPackageId() {
                return packageId;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public int getCalculatedValue() {
                return calculatedValue;
            }

            public void setCalculatedValue(int calculatedValue) {
                this.calculatedValue = calculatedValue;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public Object getIntro() {
                return intro;
            }

            public void setIntro(Object intro) {
                this.intro = intro;
            }

        }
    }
}
