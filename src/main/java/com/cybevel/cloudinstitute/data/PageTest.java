/*
 * Holds one test-paper entry with its counts, owner shop and purchase state, and a nested Detail
 * with paper progress figures. Two counts exist under two field names each, one camelCase and one
 * with an underscore, and their getters merge them: the underscore field wins when it is positive,
 * otherwise the camelCase field is returned. Both classes are Serializable, so a PageTest can be
 * passed along with its Detail.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageTest implements Serializable{

    private Detail detail;
    /**
     * errorCount, notCount and userDone are plain counters with no range checks; a new instance
     * reads 0 for each.
     */
    private int errorCount;
    private int id;
    private int integral;
    private int isBuy;
    private String name;
    /**
     * No method in this class writes personCount; it is only read as the fallback inside
     * getPerson_count.
     */
    private int personCount;
    /**
     * Written by setPerson_count and preferred over personCount when it is above 0.
     */
    private int person_count;
    private int shopId;
    private String shopName;
    /**
     * Like personCount, totalNum is never written by a method here and serves only as the fallback
     * in getTotal_num.
     */
    private int totalNum;
    private int total_num;
    private int notCount;
    private int type;
    private int userDone;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public int getUserDone() {
        return userDone;
    }

    public void setUserDone(int userDone) {
        this.userDone = userDone;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Picks between the two total fields: with total_num 5 it returns 5 whatever totalNum holds;
     * with total_num 0 (or negative) and totalNum 12 it returns 12. If both are 0, the result is
     * 0.
     */
    public int getTotal_num() {
        if (total_num > 0)
            return total_num;
        else
            return totalNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only total_num can be set, so a caller that sets 0 here makes getTotal_num fall back to
     * totalNum.
     */
    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getNotCount() {
        return notCount;
    }

    public void setNotCount(int notCount) {
        this.notCount = notCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same rule as getTotal_num: person_count when above 0, otherwise personCount, so a positive
     * person_count always hides personCount.
     */
    public int getPerson_count() {
        if (person_count > 0)
            return person_count;
        else
            return personCount;
    }

    public void setPerson_count(int person_count) {
        this.person_count = person_count;
    }

    /**
     * Non-static inner class, so each Detail holds a hidden reference to a PageTest, and Java
     * serialization writes that enclosing object too. All five fields start at 0 or null.
     */
    public class Detail implements Serializable{

        private int testitemsCount;
        private int testpaperStatus;
        private String testitemsText;
        private int testpaperTotalCount;
        private int testpaperFinishCount;

        public int getTestitemsCount() {
            return testitemsCount;
        }

        public void setTestitemsCount(int testitemsCount) {
            this.testitemsCount = testitemsCount;
        }

        public int getTestpaperStatus() {
            return testpaperStatus;
        }

        public void setTestpaperStatus(int testpaperStatus) {
            this.testpaperStatus = testpaperStatus;
        }

        public String getTestitemsText() {
            return testitemsText;
        }

        public void setTestitemsText(String testitemsText) {
            this.testitemsText = testitemsText;
        }

        public int getTestpaperTotalCount() {
            return testpaperTotalCount;
        }

        public void setTestpaperTotalCount(int testpaperTotalCount) {
            this.testpaperTotalCount = testpaperTotalCount;
        }

        public int getTestpaperFinishCount() {
            return testpaperFinishCount;
        }

        public void setTestpaperFinishCount(int testpaperFinishCount) {
            this.testpaperFinishCount = testpaperFinishCount;
        }
    }

}
