/*
 * Mutable holder for a group post's text, group id and image, filled through setters before use.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverLearningGroupDynamic {

    // empty, not null: LearnGroupModel.addDynamic sends both fields whether set or not
    private String content = "";
    /**
     * Stays 0 until setGroupId is called, because the field has no initializer.
     */
    private int groupId;
    private String img = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getImg() {
        return img;
    }

    /**
     * Passing null here replaces the empty default, so the field is non-null only while no setter
     * has been given null.
     */
    public void setImg(String img) {
        this.img = img;
    }
}
