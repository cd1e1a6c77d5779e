/*
 * Carries two pairs of int counts, a today string and a float percent as plain fields with
 * matching getters and setters; no method computes one value from another.
 */
package com.cybevel.cloudinstitute.data.learngroup;

/**
 * @Title: StudyBean
 * @Package com.cybevel.cloudinstitute.data.learngroup
 */

public class StudyBean {
    /**
     * totalNum and total_num, like studyNum and study_num, are separate fields; setting one never
     * updates its twin, so readers must use whichever one the source filled.
     */
    private int totalNum;
    private int studyNum;
    private String today;
    private int total_num;
    private int study_num;
    /**
     * Stored as given; nothing here derives it from the counts or bounds it to a range.
     */
    private float percent;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getStudy_num() {
        return study_num;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
