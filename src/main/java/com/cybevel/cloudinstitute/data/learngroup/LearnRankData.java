/*
 * Extends BaseCodeMsg with one LearnRankBean payload; the field stays null until setData runs, and
 * getData hands back that same reference.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

/**
 * @Title: LearnRankData
 * @Package com.cybevel.cloudinstitute.data.learngroup
 */

public class LearnRankData extends BaseCodeMsg {

    private LearnRankBean data;

    public LearnRankBean getData() {
        return data;
    }

    public void setData(LearnRankBean data) {
        this.data = data;
    }

}
