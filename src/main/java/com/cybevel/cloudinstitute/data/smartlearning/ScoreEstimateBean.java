package com.cybevel.cloudinstitute.data.smartlearning;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class ScoreEstimateBean extends BaseCodeMsg {

    private String cognition;
    private float score;

    public String getCognition() {
        return cognition;
    }

    public float getScore() {
        return score;
    }
}
