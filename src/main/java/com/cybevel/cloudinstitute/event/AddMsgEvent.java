/*
 * Holds a question type name and its index, both assigned by the constructor, which takes the
 * index first.
 */
package com.cybevel.cloudinstitute.event;

public class AddMsgEvent {

    private String questionType;
    private int questionTypeIndex;

    public AddMsgEvent(int questionTypeIndex, String questionType) {
        this.questionTypeIndex = questionTypeIndex;
        this.questionType = questionType;
    }
}
