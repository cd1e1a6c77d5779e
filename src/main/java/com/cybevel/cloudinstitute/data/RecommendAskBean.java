/*
 * Parses a recommendation response: BaseCodeMsg supplies the common fields and data holds the
 * payload of content, VIP state, a count and a price. The two boolean flags isRecommend and isVip
 * each have two getter and setter pairs, one named for the property without the is prefix and one
 * with it, and both pairs read and write the same field. Reading through either name therefore
 * gives the same value.
 */
package com.cybevel.cloudinstitute.data;

public class RecommendAskBean extends BaseCodeMsg{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so unlike inner classes it holds no reference to a RecommendAskBean and
     * can be built on its own.
     */
    public static class DataBean {

        private String content;
        private boolean isVip;
        private int num;
        private int vipPayPrice;
        private boolean isRecommend;
        private boolean isRemind;
        /**
         * An int, unlike the boolean flags above; the class gives it no range.
         */
        private int isRackingVip ;

        public int getIsRackingVip() {
            return isRackingVip;
        }

        public void setIsRackingVip(int isRackingVip) {
            this.isRackingVip = isRackingVip;
        }

        public boolean isRecommend() {
            return isRecommend;
        }

        public void setRecommend(boolean recommend) {
            isRecommend = recommend;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public int getVipPayPrice() {
            return vipPayPrice;
        }

        public void setVipPayPrice(int vipPayPrice) {
            this.vipPayPrice = vipPayPrice;
        }

        public boolean isRemind() {
            return isRemind;
        }

        public void setRemind(boolean remind) {
            isRemind = remind;
        }

        /**
         * Second accessor pair for the isRecommend field; setIsRecommend(true) makes both
         * isRecommend() and isIsRecommend() return true.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean recommend) {
            isRecommend = recommend;
        }

        /**
         * Second accessor pair for isVip, sharing the field with isVip() and setVip.
         */
        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean vip) {
            isVip = vip;
        }


        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
