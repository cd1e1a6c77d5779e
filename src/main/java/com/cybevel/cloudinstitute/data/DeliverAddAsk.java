/*
 * Value object built in one call by createInstance and read back through getters. With no setters,
 * the fields keep those values.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverAddAsk {

    private String content;
    private String imgList;
    private int isOpen;
    private int isVip;
    private int rewardGold;
    private int testitemsId;

    /**
     * Arguments come in the order testitemsId, content, imgList, rewardGold, isOpen, isVip. The
     * last three are all ints, so swapping them compiles without warning. imgList is a single
     * String, not a list.
     */
    public static DeliverAddAsk createInstance(int testitemsId, String content, String imgList, int rewardGold, int isOpen, int isVip) {
        DeliverAddAsk deliver = new DeliverAddAsk();
        deliver.testitemsId = testitemsId;
        deliver.content = content;
        deliver.imgList = imgList;
        deliver.rewardGold = rewardGold;
        deliver.isOpen = isOpen;
        deliver.isVip = isVip;
        return deliver;
    }

    public String getContent() {
        return content;
    }

    public String getImgList() {
        return imgList;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public int getTestitemsId() {
        return testitemsId;
    }
}
