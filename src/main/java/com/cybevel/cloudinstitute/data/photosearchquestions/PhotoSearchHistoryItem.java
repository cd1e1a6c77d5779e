/*
 * One photo-search history entry: an id, an image, a creation time as text, and a category id and
 * names.
 */
package com.cybevel.cloudinstitute.data.photosearchquestions;

public class PhotoSearchHistoryItem {

    private int categoryId;
    private String categoryName;
    private String createTime;
    /**
     * The spelling firstCategoeyName stays as shown, because any field mapping keyed on names
     * depends on it.
     */
    private String firstCategoeyName;
    private int id;
    private String searchImg;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFirstCategoeyName() {
        return firstCategoeyName;
    }

    public int getId() {
        return id;
    }

    public String getSearchImg() {
        return searchImg;
    }
}
