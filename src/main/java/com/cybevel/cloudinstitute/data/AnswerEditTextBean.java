/*
 * Stores the text a user typed for one question, keyed by its position and a flag for compound
 * questions. It can be serialized or shallow-copied through clone.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Function: 问答Edittext实体类，用于保存第几题的对应输入的内容.
 */
public class AnswerEditTextBean implements Serializable, Cloneable {
    private boolean isMoreQuestion; // 是否有复合题

    private int questionPosition; // 是第几题

    private String answerText; // 回答的答案

    public boolean isMoreQuestion() {
        return isMoreQuestion;
    }

    public void setMoreQuestion(boolean moreQuestion) {
        isMoreQuestion = moreQuestion;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    @Override
    public AnswerEditTextBean clone() {
        AnswerEditTextBean stu = null;
        try {
            // Object.clone copies all three fields; the copy shares the same answerText String,
            // which is immutable, so a setter call on the copy leaves the original unchanged.
            // Because the class implements Cloneable, this call does not throw, and null is not
            // returned in practice.
            stu = (AnswerEditTextBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }
}
