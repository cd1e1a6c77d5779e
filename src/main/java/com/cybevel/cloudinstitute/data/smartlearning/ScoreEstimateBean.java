/*
 * Response extension carrying an int cognition value and a float score, both read-only.
 */
package com.cybevel.cloudinstitute.data.smartlearning;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class ScoreEstimateBean extends BaseCodeMsg {

    private int cognition;
    private float score;

    public int getCognition() {
        return cognition;
    }

    public float getScore() {
        return score;
    }
}
