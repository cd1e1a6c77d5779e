/*
 * One category's content: name, parentName, a chapter count, its Chapter list, and a list of
 * BookPackageList packages that each carry their own chapters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CategoryListData {

    private List<Chapter> chapterList;
    /**
     * A String count, unlike the int counts in other beans.
     */
    private String countChapter;
    private String name;
    private String parentName;
    private List<BookPackageList> rlBookPackageList;

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public String getCountChapter() {
        return countChapter;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public List<BookPackageList> getRlBookPackageList() {
        return rlBookPackageList;
    }
}
