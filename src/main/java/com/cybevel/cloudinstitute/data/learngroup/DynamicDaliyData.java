/*
 * Extends BaseCodeMsg with one StudyBean payload; the field stays null until setData runs, and
 * getData hands back that same reference.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

/**
 * @Title: DynamicDaliyData
 * @Package com.cybevel.cloudinstitute.data.learngroup
 */

public class DynamicDaliyData extends BaseCodeMsg {

    private StudyBean data;

    public StudyBean getData() {
        return data;
    }

    public void setData(StudyBean data) {
        this.data = data;
    }

}
