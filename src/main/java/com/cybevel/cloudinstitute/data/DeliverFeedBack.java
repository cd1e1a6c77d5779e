/*
 * Bundles a feedback text, an integer error type, a test item id and an image URL into one value
 * object, created by the factory and read through getters.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverFeedBack {

    private String content;
    private int errorType;
    private String imgUrl;
    private int testItemId;

    /**
     * Takes testItemId before imgUrl, unlike the field order. Values are stored unchecked, so a
     * null content or imgUrl is kept as null.
     */
    public static DeliverFeedBack createDeliverExam(String content, int errorType, int testItemId, String imgUrl) {
        DeliverFeedBack deliver = new DeliverFeedBack();
        deliver.content = content;
        deliver.errorType = errorType;
        deliver.testItemId = testItemId;
        deliver.imgUrl = imgUrl;
        return deliver;
    }

    public String getContent() {
        return content;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTestItemId() {
        return testItemId;
    }
}
