/*
 * Value object made through createInstance from content, img, at, topicIds, shareId, shareType and
 * shareTitle. shareSummary is the only field that can be set afterwards.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverDynamic {

    /**
     * at, img and topicIds are each a single String, not a list.
     */
    private String at;
    private String content;
    private String img;
    private int shareId;
    private String shareSummary;
    private String shareTitle;
    private int shareType;
    private String topicIds;
    private String videoInfo;

    /**
     * Takes seven values. shareSummary and videoInfo are not among them, so shareSummary needs
     * setShareSummary and videoInfo stays null. shareId and shareType are adjacent ints, so
     * swapping them compiles silently.
     */
    public static DeliverDynamic createInstance(String content, String img, String at, String topicIds, int shareId,
                                                int shareType, String shareTitle) {
        DeliverDynamic deliver = new DeliverDynamic();
        deliver.content = content;
        deliver.img = img;
        deliver.at = at;
        deliver.topicIds = topicIds;
        deliver.shareId = shareId;
        deliver.shareType = shareType;
        deliver.shareTitle = shareTitle;
        return deliver;
    }

    public String getAt() {
        return at;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getShareId() {
        return shareId;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public String getVideoInfo() {
        return videoInfo;
    }
}
