/*
 * Holder of content, title, id and imgInfo. Only content and title have setters, so id and imgInfo
 * stay 0 and null unless filled another way.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverCommitEssential {

    private String content;
    private int id;
    private String imgInfo;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
