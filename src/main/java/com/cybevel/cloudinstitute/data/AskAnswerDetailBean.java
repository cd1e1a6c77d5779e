/*
 * Wraps a status code and one question-and-answer detail payload. Java serialization of this
 * object also needs AskAnswerDetailData to be serializable, since it is a non-transient field.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Function: 问答详情实体类.
 */
public class AskAnswerDetailBean implements Serializable{

    private int code;
    private AskAnswerDetailData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AskAnswerDetailData getData() {
        return data;
    }

    public void setData(AskAnswerDetailData data) {
        this.data = data;
    }

}
