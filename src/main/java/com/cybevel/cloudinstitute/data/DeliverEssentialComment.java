/*
 * Mutable holder of content, essential_id, msg_id and toUserName, each with a getter and a setter.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverEssentialComment {

    private String content;
    /**
     * No constructor fills anything, so the ints read 0 and the strings null until they are set.
     */
    private int essential_id;
    private int msg_id;
    private String toUserName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEssential_id() {
        return essential_id;
    }

    public void setEssential_id(int essential_id) {
        this.essential_id = essential_id;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
