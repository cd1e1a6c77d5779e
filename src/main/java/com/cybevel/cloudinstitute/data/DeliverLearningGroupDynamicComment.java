/*
 * Mutable holder for a comment on a group dynamic: its text, the ids it refers to, a list position
 * and the name being replied to, each set and read through a plain getter and setter pair.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverLearningGroupDynamicComment {

    /**
     * Starts as null, unlike the empty-string defaults in DeliverLearningGroupDynamic, so readers
     * must handle an unset content.
     */
    private String content;
    private int flowId;
    private int groupId;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real first position.
     */
    private int position;
    private String replyUserName;
    private int rootId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }
}
