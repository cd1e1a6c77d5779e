/*
 * Ranking list: items holds one ItemsBean per ranked user, carrying the position, avatar, name,
 * study time and praise state.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import java.util.List;

public class RanksBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String headImage;
        private int id;
        private int isPraise;
        private String nickName;
        private int praiseNum;
        private int ranking;
        /**
         * Study time arrives as text, not a number, so any arithmetic on it needs parsing first.
         */
        private String studyTime;
        private int userId;

        public String getHeadImage() {
            return headImage;
        }

        public int getId() {
            return id;
        }

        public int getIsPraise() {
            return isPraise;
        }

        /**
         * The praise flag is kept as an int, and this setter changes it in place without reloading
         * the list.
         */
        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        /**
         * setIsPraise and setPraiseNum are independent, and nothing here ties them, so a caller
         * that updates one keeps the other in step itself.
         */
        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getRanking() {
            return ranking;
        }

        public String getStudyTime() {
            return studyTime;
        }

        public int getUserId() {
            return userId;
        }
    }
}
