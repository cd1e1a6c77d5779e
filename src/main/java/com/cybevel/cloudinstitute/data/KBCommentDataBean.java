/*
 * Holds one top-level comment with its author details, like state and counts, plus the replies
 * under it as KBCommentBean items. Several fields carry Gson SerializedName annotations, so one
 * class can be read from responses that use either of two key names while the Java field name
 * stays fixed. isShowMore is a plain boolean beside the mapped data, defaulting to false, that
 * callers can flip; every other value comes straight from the mapper and is returned unchanged.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KBCommentDataBean {

    /**
     * Gson reads isTeacher or isCertifiedTeacher into this field and writes it back as isTeacher;
     * if both keys appear, the one read last wins.
     */
    @SerializedName(alternate = "isCertifiedTeacher", value = "isTeacher")
    private int isCertifiedTeacher;
    private String content;
    private String createTime;
    private int id;
    private int isAssistant;
    private int isVip;
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    private int likeCount;
    /**
     * Like state is an int read from isLike or likeStatus, not a boolean, so any integer passes
     * through.
     */
    @SerializedName(alternate = "likeStatus", value = "isLike")
    private int likeStatus;
    private int member;
    private String majorName;
    @SerializedName(alternate = "userCollege", value = "collegeName")
    private String userCollege;
    @SerializedName(alternate = "userLevel", value = "levels")
    private String userLevel;
    private String secondCategory;
    private int type;
    private int typeId;
    private int userId;
    @SerializedName(alternate = "userImg", value = "headImage")
    private String userImg;
    @SerializedName(alternate = "userNickname", value = "nickName")
    private String userNickname;
    /**
     * Stored as given and not derived from the size of list, so the two may differ.
     */
    private int replyCount;

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    /**
     * Not annotated and not transient, so Gson maps it under the key isShowMore in both
     * directions, and it stays false when the key is absent.
     */
    private boolean isShowMore;
    /**
     * Replies are read from replyList or list, and the field is null when neither key is present,
     * so callers must check before iterating.
     */
    @SerializedName(alternate = "list", value = "replyList")
    private List<KBCommentBean> list;

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getUserCollege() {
        return userCollege;
    }

    public void setUserCollege(String userCollege) {
        this.userCollege = userCollege;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean's replies.
     */
    public List<KBCommentBean> getList() {
        return list;
    }

    public void setList(List<KBCommentBean> list) {
        this.list = list;
    }
}
