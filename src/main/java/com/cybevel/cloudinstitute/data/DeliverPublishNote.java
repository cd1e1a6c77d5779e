/*
 * Mutable holder for a new note: its text, an image, question and test item ids, and a show
 * status.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverPublishNote {

    private String content;
    /**
     * Has a getter but no setter in this class, so an instance built with the no-argument
     * constructor reads null here.
     */
    private String img;
    private int questionId;
    /**
     * An int status that reads 0 when never set.
     */
    private int showStatus;
    private int testItemsId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getTestItemsId() {
        return testItemsId;
    }

    public void setTestItemsId(int testItemsId) {
        this.testItemsId = testItemsId;
    }
}
