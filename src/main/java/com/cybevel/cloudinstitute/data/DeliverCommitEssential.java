package com.cybevel.cloudinstitute.data;

public class DeliverCommitEssential {

    private String content;
    private int id;
    private String imgInfo;
    private String title;

    public String getContent() {
        return content;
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
}
