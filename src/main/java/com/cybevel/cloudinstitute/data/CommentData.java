/*
 * One comment row: content, create time, and the writer's id, name and image. It also holds the
 * user it answers, a top count, and three int badges for assistant, certified teacher and VIP.
 */
package com.cybevel.cloudinstitute.data;

public class CommentData {

    private String content;
    private String create_time;
    private int id;
    /**
     * Int flags, not booleans; each reads 0 when absent.
     */
    private int isAssistant;
    private int isCertifiedTeacher;
    private int isVip;
    private int to_user_id;
    private String to_user_name;
    /**
     * The only field with a setter, so a caller can change it in place, for example from 5 to 6,
     * without reloading the row.
     */
    private int top_count;
    private int user_id;
    private String user_img;
    private String user_name;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public int getTop_count() {
        return top_count;
    }

    public void setTop_count(int top_count) {
        this.top_count = top_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }
}
