/*
 * Describes the result of a smart practice run: mastery before and after as text, a summary, and a
 * list of mastery values as Double. The text values and the numeric list are separate fields that
 * the code never converts between, and because the list holds boxed Double values it can also
 * contain null entries.
 */
package com.cybevel.cloudinstitute.data.smartlearning;

import java.util.List;

/**
 * Description      智能刷题---成果数据
 */
public class SmartExerciseOutcomeData {
    private String beforMastery;//之前的掌握度
    private String afterMastery;//之后的掌握度
    private String summarize;//成果描述
    private List<Double> masteryDegree;//掌握度列表

    public String getBeforMastery() {
        return beforMastery;
    }

    public void setBeforMastery(String beforMastery) {
        this.beforMastery = beforMastery;
    }

    public String getAfterMastery() {
        return afterMastery;
    }

    public void setAfterMastery(String afterMastery) {
        this.afterMastery = afterMastery;
    }

    public String getSummarize() {
        return summarize;
    }

    public void setSummarize(String summarize) {
        this.summarize = summarize;
    }

    public List<Double> getMasteryDegree() {
        return masteryDegree;
    }

    public void setMasteryDegree(List<Double> masteryDegree) {
        this.masteryDegree = masteryDegree;
    }
}
