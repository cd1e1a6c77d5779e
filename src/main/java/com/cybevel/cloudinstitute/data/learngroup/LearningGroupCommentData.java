/*
 * Holds an int code and a KBCommentData payload in a Serializable class that declares code itself
 * rather than extending BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.KBCommentData;

import java.io.Serializable;

/**
 * @Title: LearningGroupCommentData
 * @Package com.cybevel.cloudinstitute.data.learngroup
 */

public class LearningGroupCommentData implements Serializable {

    private int code;
    private KBCommentData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public KBCommentData getData() {
        return data;
    }

    public void setData(KBCommentData data) {
        this.data = data;
    }

    /**
     * Concatenation turns a null data into the text null, so code 200 with no payload prints
     * LearningGroupCommentData{code=200, data=null}; otherwise data's own toString is used.
     */
    @Override
    public String toString() {
        return "LearningGroupCommentData{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
