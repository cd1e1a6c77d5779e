package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BookPackageList {

    private int category_id;
    private List<Chapter> chapterList;
    private String countCollect;
    private int id;
    private String title;

    public int getCategory_id() {
        return category_id;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public void setCountCollect(String countCollect) {
        this.countCollect = countCollect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
