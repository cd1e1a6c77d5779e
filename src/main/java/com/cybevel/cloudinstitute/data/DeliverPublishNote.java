package com.cybevel.cloudinstitute.data;

public class DeliverPublishNote {

    private String content;
    private String img;
    private int questionId;
    private int showStatus;
    private int testItemsId;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getTestItemsId() {
        return testItemsId;
    }
}
