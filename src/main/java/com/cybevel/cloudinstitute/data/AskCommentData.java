/*
 * Of the five fields added here, four can only be read. is_zan can only be written, so its value
 * is set in place but cannot be read back through this class.
 */
package com.cybevel.cloudinstitute.data;

/** CommentData plus the fields a comment on a question adds. */
public class AskCommentData extends CommentData {

    private int follow_id;
    private int is_accept;
    private boolean is_zan;
    private int level;
    private int status;

    public int getFollow_id() {
        return follow_id;
    }

    public int getIs_accept() {
        return is_accept;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }
}
