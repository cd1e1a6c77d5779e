/*
 * Response wrapper holding a list of SmartExerciseOutcomeData results; the setter keeps the
 * caller's own list, so later changes to that list show through getData.
 */
package com.cybevel.cloudinstitute.data.smartlearning;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

/**
 * Description      智能刷题成果
 */
public class SmartExerciseOutcomeBean extends BaseCodeMsg {
    private List<SmartExerciseOutcomeData> data;

    public List<SmartExerciseOutcomeData> getData() {
        return data;
    }

    public void setData(List<SmartExerciseOutcomeData> data) {
        this.data = data;
    }
}
