/*
 * Detail of one question with its answer page. It holds counts, the author, content and text,
 * image data, the reward and the test item. Being Serializable, it can be sent whole as an Intent
 * extra. Only acceptFlag and fileWidthHeightDataList can be changed after loading; the other
 * fields are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field. A non-null ImgDeviler list or
 * PageAskMsgBean therefore serializes only if those types are Serializable too, or writing fails
 * with NotSerializableException.
 */
public class AskAnswerDetailData implements Serializable {

    private int acceptFlag;
    private int answerNum;
    private int askCount;
    private String avatar;
    private String content;
    private String createTime;
    /**
     * Image sizes arrive as a list of ImgDeviler, apart from imgList, which is a single String.
     */
    private List<ImgDeviler> fileWidthHeightDataList;
    private int id;
    private String imgList;
    private int isAttention;
    private PageAskMsgBean pageAskMsg;
    private int rewardGold;
    private int testitemsId;
    private String testitemsName;
    private int userId;
    private String userName;

    public int getAcceptFlag() {
        return acceptFlag;
    }

    /**
     * Lets a screen mark the answer as accepted in place without loading the detail again.
     */
    public void setAcceptFlag(int acceptFlag) {
        this.acceptFlag = acceptFlag;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public int getAskCount() {
        return askCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ImgDeviler> getFileWidthHeightDataList() {
        return fileWidthHeightDataList;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through here.
     */
    public void setFileWidthHeightDataList(List<ImgDeviler> fileWidthHeightDataList) {
        this.fileWidthHeightDataList = fileWidthHeightDataList;
    }

    public int getId() {
        return id;
    }

    public String getImgList() {
        return imgList;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public PageAskMsgBean getPageAskMsg() {
        return pageAskMsg;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public int getTestitemsId() {
        return testitemsId;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
