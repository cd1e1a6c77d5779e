/*
 * One chapter: id, title, category_id and a countCollect string, all read-only. It has the same
 * fields as BookPackageList, minus the chapter list and setters.
 */
package com.cybevel.cloudinstitute.data;

public class Chapter {

    private int category_id;
    private String countCollect;
    private int id;
    private String title;

    public int getCategory_id() {
        return category_id;
    }

    public String getCountCollect() {
        return countCollect;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
