/*
 * Wraps a response as an integer code plus a QuestionAnswerData payload, both set and read through
 * plain accessors and serialized with the bean.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class QuestionAnswerBean implements Serializable {
    private int code;

    private QuestionAnswerData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public QuestionAnswerData getData() {
        return data;
    }

    public void setData(QuestionAnswerData data) {
        this.data = data;
    }
}
