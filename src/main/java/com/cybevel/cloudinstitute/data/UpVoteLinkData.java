/*
 * Wraps one comment record for display, together with the current user's id, a header flag and
 * header type, and whether the current user has already liked this record. Each constructor reads
 * the user id from BaseApplication, builds a UserLinkBean from that id and the record's id, and
 * stores what UserLinkModel.isContain returns. That flag is computed once and never refreshed, so
 * setContainMsgId must be used when it changes. Evaluation and notice payloads can be attached
 * only through their setters.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.model.UserLinkModel;

public class UpVoteLinkData {

    private boolean isContainMsgId;//判断是否点赞过
    private int headerMsgId;
    private int uid;
    private boolean isHeader;   //是否是header
    private AskCommentData askCommentData;

    private CommentData commentData;

    private EvaluateMsg.EvaluateMsgBean evaluateMsgBean;

    public EvaluateMsg.EvaluateMsgBean getEvaluateMsgBean() {
        return evaluateMsgBean;
    }

    public void setEvaluateMsgBean(EvaluateMsg.EvaluateMsgBean evaluateMsgBean) {
        this.evaluateMsgBean = evaluateMsgBean;
    }

    public CommentData getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentData commentData) {
        this.commentData = commentData;
    }

    public boolean isContainMsgId() {
        return isContainMsgId;
    }

    public void setContainMsgId(boolean containMsgId) {
        isContainMsgId = containMsgId;
    }

    public int getHeaderMsgId() {
        return headerMsgId;
    }

    public void setHeaderMsgId(int headerMsgId) {
        this.headerMsgId = headerMsgId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public AskCommentData getAskCommentData() {
        return askCommentData;
    }

    public void setAskCommentData(AskCommentData askCommentData) {
        this.askCommentData = askCommentData;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    private NoticeCommentData noticeCommentData;

    public NoticeCommentData getNoticeCommentData() {
        return noticeCommentData;
    }

    public void setNoticeCommentData(NoticeCommentData noticeCommentData) {
        this.noticeCommentData = noticeCommentData;
    }

    /**
     * Requires data to be non-null, because data.getId() runs before any field is stored.
     * headerType goes into headerMsgId, not isHeader. Only askCommentData is set, so commentData
     * stays null.
     */
    public UpVoteLinkData(boolean isHeader, int headerType, AskCommentData data) {
        this.uid = BaseApplication.getInstance().getUserId();
        int MessageId = data.getId();
        this.isContainMsgId = UserLinkModel.isContain(new UserLinkBean(uid, MessageId));
        this.isHeader = isHeader;
        this.headerMsgId = headerType;
        this.askCommentData = data;
    }


    /**
     * Same steps as the constructor above, but it fills commentData and leaves askCommentData
     * null.
     */
    public UpVoteLinkData(boolean isHeader, int headerType, CommentData data) {
        this.uid = BaseApplication.getInstance().getUserId();
        int MessageId = data.getId();
        this.isContainMsgId = UserLinkModel.isContain(new UserLinkBean(uid, MessageId));
        this.isHeader = isHeader;
        this.headerMsgId = headerType;
        this.commentData = data;
    }

    /**
     * Omits evaluateMsgBean and noticeCommentData, so two instances that differ only in those
     * fields print the same.
     */
    @Override
    public String toString() {
        return "UpVoteLinkData{" +
                "isContainMsgId=" + isContainMsgId +
                ", headerMsgId=" + headerMsgId +
                ", uid=" + uid +
                ", isHeader=" + isHeader +
                ", askCommentData=" + askCommentData +
                ", commentData=" + commentData +
                '}';
    }
}
