/*
 * Models a report response: the outer class adds one DataBean payload to BaseCodeMsg, and DataBean
 * bundles error counts, a week summary, a today summary, two strings and a list of per-day
 * entries. Several accessor names differ from the fields they read and write, so tools that match
 * by field name and tools that match by getter or setter name see different property names. No
 * method computes anything; all values are stored and returned as given.
 */
package com.cybevel.cloudinstitute.data.learnreport;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

/**
 * @Title: LeaernReportRecentData
 * @Package com.cybevel.cloudinstitute.data.learnreport
 */

public class LeaernReportRecentData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The field is errorsMap while its type is ErrorMap; the accessors follow the field's
         * spelling.
         */
        private ErrorMap errorsMap;
        private WeekBean week;
        private TodayBean today;
        private String time;
        private String chickenSoup;
        /**
         * Never initialized here, so it may be null as well as empty; setSevent keeps the caller's
         * list reference, so later changes to that list show through getSevent.
         */
        private List<SeventBean> seven;

        public ErrorMap getErrorsMap() {
            return errorsMap;
        }

        public void setErrorsMap(ErrorMap errorsMap) {
            this.errorsMap = errorsMap;
        }

        public WeekBean getWeek() {
            return week;
        }

        public void setWeek(WeekBean week) {
            this.week = week;
        }

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getChickenSoup() {
            return chickenSoup;
        }

        public void setChickenSoup(String chickenSoup) {
            this.chickenSoup = chickenSoup;
        }

        /**
         * getSevent and setSevent read and write the field seven, so the bean property name sevent
         * and the field name seven differ.
         */
        public List<SeventBean> getSevent() {
            return seven;
        }

        public void setSevent(List<SeventBean> seven) {
            this.seven = seven;
        }

        public static class ErrorMap {

            private int testItem;
            private int errorTitle;

            public int getTestItem() {
                return testItem;
            }

            public void setTestItem(int testItem) {
                this.testItem = testItem;
            }

            public int getErrorTitle() {
                return errorTitle;
            }

            public void setErrorTitle(int errorTitle) {
                this.errorTitle = errorTitle;
            }
        }

        public static class WeekBean {

            private int contrast;
            private int time;
            private int hasLastWeekDuration;

            /**
             * This getter and setHasLastWeekDuration both use hasLastWeekDuration, though bean
             * naming sees them as two properties, lastWeekDuration and hasLastWeekDuration.
             */
            public int getLastWeekDuration() {
                return hasLastWeekDuration;
            }

            public void setHasLastWeekDuration(int hasLastWeekDuration) {
                this.hasLastWeekDuration = hasLastWeekDuration;
            }

            public int getContrast() {
                return contrast;
            }

            public void setContrast(int contrast) {
                this.contrast = contrast;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }

        public static class TodayBean {

            /**
             * action is a double while time is an int; neither is converted or bounded here.
             */
            private double action;
            private int time;

            public double getAction() {
                return action;
            }

            public void setAction(double action) {
                this.action = action;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }

        public static class SeventBean {

            private int test;
            private int times;
            private String days;

            public int getTest() {
                return test;
            }

            public void setTest(int test) {
                this.test = test;
            }

            /**
             * getTime and setTime use the field times, and getDay and setDay use days, so accessor
             * and field names differ by a trailing s.
             */
            public int getTime() {
                return times;
            }

            public void setTime(int times) {
                this.times = times;
            }

            public String getDay() {
                return days;
            }

            public void setDay(String days) {
                this.days = days;
            }
        }
    }
}
