/*
 * Holds a comment to post on a note: the note id, a follow id, the text and a reply flag.
 * Everything comes through setters; with none called, the ids are 0, the text is null and isReply
 * is false.
 */
package com.cybevel.cloudinstitute.data;

/**
 * Function: 发送笔记评论实体类.
 */
public class DeliverNoteComment {
    private int note_id; // note_id : 51 笔记id
    private int follow_id; // follow_id : 0 跟随某人id
    private String content; // content : 我测试一下
    private boolean isReply; // 是否是回复

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public int getNote_id() {
        return note_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
