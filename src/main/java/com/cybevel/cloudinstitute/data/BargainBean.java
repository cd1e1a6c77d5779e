/*
 * Answer to a bargain request with a bargain flag, a price block (BargainGroupBuying) and share
 * details (BargainShare). Both nested classes are read-only holders. The outer getters return the
 * nested objects as stored, and each stays null when the answer lacks it.
 */
package com.cybevel.cloudinstitute.data;

public class BargainBean extends BaseCodeMsg {

    /**
     * Primitive, so it reads false when the answer leaves it out.
     */
    private boolean bargain;
    private BargainGroupBuying groupBuyingMap;
    private BargainShare share;

    public boolean isBargain() {
        return bargain;
    }

    public BargainGroupBuying getGroupBuyingMap() {
        return groupBuyingMap;
    }

    public BargainShare getShare() {
        return share;
    }

    /**
     * All three prices are float and read 0.0 when absent, so a zero price cannot be told apart
     * from a missing one.
     */
    public static class BargainGroupBuying {

        private float bargainPrice;
        private DiscountInfo discount;
        private float sellingPrice;
        private float totalPrice;

        public float getBargainPrice() {
            return bargainPrice;
        }

        public DiscountInfo getDiscount() {
            return discount;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public float getTotalPrice() {
            return totalPrice;
        }
    }

    /**
     * Share text and links, with a separate sinaIconUrl beside iconUrl and a callbackId, all plain
     * strings.
     */
    public static class BargainShare {

        private String callbackId;
        private String iconUrl;
        private String link;
        private String sinaIconUrl;
        private String subtitle;
        private String title;

        public String getCallbackId() {
            return callbackId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLink() {
            return link;
        }

        public String getSinaIconUrl() {
            return sinaIconUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
