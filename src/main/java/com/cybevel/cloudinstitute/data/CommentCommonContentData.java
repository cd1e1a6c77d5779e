/*
 * Holds one comment's text, the text and user it answers, and the writer's id, all set once by the
 * constructor.
 */
package com.cybevel.cloudinstitute.data;

public class CommentCommonContentData {

    private String content;
    private String toContent;
    private int toUserId;
    private String toUserName;
    private int userId;

    /**
     * The argument order puts toUserId before userId and toUserName last, unlike the field order.
     * Swapping the two ints still compiles, so a wrong order goes unnoticed.
     */
    public CommentCommonContentData(String content, String toContent, int toUserId, int userId, String toUserName) {
        this.content = content;
        this.toContent = toContent;
        this.toUserId = toUserId;
        this.userId = userId;
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public String getToContent() {
        return toContent;
    }

    public String getToUserName() {
        return toUserName;
    }
}
