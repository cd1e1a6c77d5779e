/*
 * Holds one comment or reply under a knowledge point and turns it into display text: Gson fills
 * the plain fields, then build picks one of three SpannableUtils renderings and stores it in a
 * transient field read by getCommentContentSpan. The static MORE_COMMENT marker lets a placeholder
 * row share this type, and translationState tracks a per-item translation step outside the
 * serialized data.
 */
package com.cybevel.cloudinstitute.data;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.SerializedName;
import com.cybevel.cloudinstitute.data.enums.TranslationState;
import com.cybevel.cloudinstitute.util.span.SpannableUtils;

/**
 * 知识点下面评论列表
 */
public class KBCommentBean {
    /**
     * Public, static and not final, so setMoreComment changes the marker for every instance and
     * for every later build comparison.
     */
    public static int MORE_COMMENT = -200;
    private int parentId;
    //区分评论和回复
    private int commentType;
    private int commentAdapterPosition;
    //总页数
    private int page;

    /**
     * Transient, so Gson neither reads nor writes it; it is null until build runs, and
     * getCommentContentSpan returns null before that.
     */
    private transient SpannableStringBuilder commentContentSpan;

    private String content;
    private String createTime;
    private int status;
    private int id;
    /**
     * Gson writes this field under the key userId and accepts either userId or replyer when
     * reading; the two nickname fields below follow the same pattern.
     */
    @SerializedName(alternate = "replyer", value = "userId")
    private int replyer;
    @SerializedName(alternate = "replyerNickname", value = "nickName")
    private String replyerNickname;
    @SerializedName(alternate = "userNickname", value = "forNickName")
    private String userNickname;
    private int forUserId;
    private int commentId;
    private int commentUser;
    //翻译状态
    private transient TranslationState translationState = TranslationState.START;

    public int getCommentAdapterPosition() {
        return commentAdapterPosition;
    }

    public void setCommentAdapterPosition(int commentAdapterPosition) {
        this.commentAdapterPosition = commentAdapterPosition;
    }

    public int getForUserId() {
        return forUserId;
    }

    public void setForUserId(int forUserId) {
        this.forUserId = forUserId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public static int getMoreComment() {
        return MORE_COMMENT;
    }

    public static void setMoreComment(int moreComment) {
        MORE_COMMENT = moreComment;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public SpannableStringBuilder getCommentContentSpan() {
        return commentContentSpan;
    }

    //收缩状况的,展开的状态的时候构造这个span
    public SpannableStringBuilder getMoreCommentContentSpan(Context context){
        // Creates a new span on every call and does not store it, unlike build, which keeps its
        // result.
        return SpannableUtils.createMoreSpan(context);
    }

    /**
     * Checks run in order and the first match wins. A parentId of -200 gives the more span. A
     * parentId of 5 with commentId 3 gives a reply span. A parentId of 0 with id 7 and commentId 3
     * also gives a reply span. A parentId of 0 with commentId 0, or with id equal to commentId,
     * gives the user span, which uses only the replier name and content.
     */
    public void build(Context context){
        if(getParentId() == MORE_COMMENT){
            commentContentSpan = SpannableUtils.createMoreSpan(context);
        }else if(getParentId() != getCommentId() && getParentId() != 0 ){
            commentContentSpan = SpannableUtils.createReplySpan(context,replyerNickname,userNickname,content);
        }else if(getId() != getCommentId() && getCommentId() != 0 ){
            commentContentSpan = SpannableUtils.createReplySpan(context,replyerNickname,userNickname,content);
        }else {
            commentContentSpan = SpannableUtils.createUserSpan(context,replyerNickname,content);
        }
    }

    public void setTranslationState(TranslationState translationState) {
        this.translationState = translationState;
    }

    public TranslationState getTranslationState() {
        return translationState;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(int commentUser) {
        this.commentUser = commentUser;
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

    public int getReplyer() {
        return replyer;
    }

    public void setReplyer(int replyer) {
        this.replyer = replyer;
    }

    public String getReplyerNickname() {
        return replyerNickname;
    }

    public void setReplyerNickname(String replyerNickname) {
        this.replyerNickname = replyerNickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
