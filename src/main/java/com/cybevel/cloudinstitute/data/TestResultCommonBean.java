/*
 * Mutable holder that gathers a test outcome in one shape: correctRate, defeatRate, rightCount,
 * noAnswerCount, total, finishTime, recommendTime, an errorCategoryList, a sheetList of
 * DoExameBean, a shareTypeName and a user name and avatar. Unlike the other result types here,
 * each of its twelve fields has a setter, and nothing derives one value from another. A caller
 * filling it must keep counts, total and rates consistent itself.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TestResultCommonBean {

    private float correctRate;
    /**
     * defeatRate is a String while correctRate is a float, so the two are set and read in
     * different forms.
     */
    private String defeatRate;
    private List<ErrorCategory> errorCategoryList;
    private int finishTime;
    private int noAnswerCount;
    private int recommendTime;
    private int rightCount;
    private String shareTypeName;
    private List<DoExameBean> sheetList;
    private int total;
    private String userAvatar;
    private String userName;

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(String defeatRate) {
        this.defeatRate = defeatRate;
    }

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to it
     * show through getErrorCategoryList; passing null makes the getter return null. setSheetList
     * behaves the same way.
     */
    public void setErrorCategoryList(List<ErrorCategory> errorCategoryList) {
        this.errorCategoryList = errorCategoryList;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public int getNoAnswerCount() {
        return noAnswerCount;
    }

    public void setNoAnswerCount(int noAnswerCount) {
        this.noAnswerCount = noAnswerCount;
    }

    public void setRecommendTime(int recommendTime) {
        this.recommendTime = recommendTime;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public List<DoExameBean> getSheetList() {
        return sheetList;
    }

    public void setSheetList(List<DoExameBean> sheetList) {
        this.sheetList = sheetList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
