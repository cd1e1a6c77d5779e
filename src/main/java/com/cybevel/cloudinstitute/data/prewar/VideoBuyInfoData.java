/*
 * Response describing one purchasable video package: a buying flag, a cover image and its size
 * info, a deadline, a group name, original and selling prices, and counts of videos and sales.
 */
package com.cybevel.cloudinstitute.data.prewar;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;

public class VideoBuyInfoData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean itself is not Serializable, but its CoverImgInfo is, so only that part can be
     * written with Java serialization on its own.
     */
    public static class DataBean {

        private boolean buying;
        private String coverImg;
        private DataBean.CoverImgInfo coverImgInfo;
        /**
         * A long, so it holds values past the int range; the unit is not stated here.
         */
        private long deadline;
        private String groupName;
        private int id;
        /**
         * Prices are doubles, so displayed values may need rounding. For example, 0.1 plus 0.2
         * gives 0.30000000000000004.
         */
        private double originalPrice;
        private int prepareExamVideoCount;
        private int sellCount;
        private double sellingPrice;

        public boolean isBuying() {
            return buying;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public DataBean.CoverImgInfo getCoverImgInfo() {
            return coverImgInfo;
        }

        public long getDeadline() {
            return deadline;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getPrepareExamVideoCount() {
            return prepareExamVideoCount;
        }

        public int getSellCount() {
            return sellCount;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public static class CoverImgInfo implements Serializable {

            private int height;
            private int type;
            private String url;
            private int width;

            public int getHeight() {
                return height;
            }

            public int getType() {
                return type;
            }

            /**
             * The only setter in CoverImgInfo, so a caller can retag an image's type after
             * loading.
             */
            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }
        }
    }
}
