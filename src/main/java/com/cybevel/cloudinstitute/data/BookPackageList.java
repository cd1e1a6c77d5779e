/*
 * A package of chapters: id, title, category_id, a collect count and its Chapter list.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BookPackageList {

    private int category_id;
    private List<Chapter> chapterList;
    /**
     * Held as a String, so any arithmetic on it needs parsing first.
     */
    private String countCollect;
    private int id;
    private String title;

    public int getCategory_id() {
        return category_id;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public String getCountCollect() {
        return countCollect;
    }

    /**
     * Only countCollect, id and title have setters; category_id and chapterList stay as received.
     */
    public void setCountCollect(String countCollect) {
        this.countCollect = countCollect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
