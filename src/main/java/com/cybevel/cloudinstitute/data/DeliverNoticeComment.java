/*
 * Mutable parameter object for a notice comment, gathering thirteen fields: six ids, the text, a
 * time, a page, a list position, a reply flag, a target name and a type. Each field has its own
 * getter and setter with no logic between them. The fields are independent, so callers must set
 * every one the receiver needs; nothing is validated or derived.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverNoticeComment {

    private int adId;
    private int announceId;
    private int atUserId;
    private int commentId;
    private String content;
    /**
     * Held as a String rather than a parsed date, so its format is whatever the setter was given.
     */
    private String createTime;
    private int msgId;
    private int page;
    /**
     * Like every int field here, an unset parentId reads as 0.
     */
    private int parentId;
    private int position;
    /**
     * Defaults to false when setReply is never called.
     */
    private boolean reply;
    private String toUserName;
    /**
     * No named constants for type exist in this class; its meaning comes from the code that sets
     * it.
     */
    private int type;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(int announceId) {
        this.announceId = announceId;
    }

    public int getAtUserId() {
        return atUserId;
    }

    public void setAtUserId(int atUserId) {
        this.atUserId = atUserId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
