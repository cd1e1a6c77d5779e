/*
 * Mutable holder for content, first_id, followId, questionId, and a to_user id and name, each with
 * a getter and a setter.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverAddMsg {

    /**
     * No constructor sets anything, so each field stays null or 0 until its setter is called. A
     * caller must set every field it relies on before passing the object on.
     */
    private String content;
    /**
     * first_id is a String while the other ids are ints.
     */
    private String first_id;
    private int followId;
    private int questionId;
    private int to_user_id;
    private String to_user_name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirst_id() {
        return first_id;
    }

    public void setFirst_id(String first_id) {
        this.first_id = first_id;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }
}
