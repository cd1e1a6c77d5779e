/*
 * Adds a DataBean payload to BaseCodeMsg; DataBean holds text fields (motto, img, nowTime) and int
 * counts (totalDays, todayStudyMiniutes, percent) with no logic beyond storage.
 */
package com.cybevel.cloudinstitute.data.learnreport;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

/**
 * @Title: LearnReportShareData
 * @Package com.cybevel.cloudinstitute.data.learnreport
 */

public class LearnReportShareData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String motto;
        /**
         * Kept as a string; nothing here loads or validates it.
         */
        private String img;
        private int totalDays;
        private int todayStudyMiniutes;
        /**
         * An int, unlike the float percent in StudyBean, so fractions are not held; a value such
         * as 87 is stored as given.
         */
        private int percent;
        /**
         * Kept as a String and never parsed in this class.
         */
        private String nowTime;

        public String getMotto() {
            return motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }

        public int getTodayStudyMiniutes() {
            return todayStudyMiniutes;
        }

        public void setTodayStudyMiniutes(int todayStudyMiniutes) {
            this.todayStudyMiniutes = todayStudyMiniutes;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }
    }
}
