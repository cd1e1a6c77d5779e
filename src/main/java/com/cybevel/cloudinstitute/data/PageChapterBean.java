/*
 * Wraps a list of CategoryListData chapters beside BaseCodeMsg's fields.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class PageChapterBean extends BaseCodeMsg {

    private ArrayList<CategoryListData> categoryList;

    public ArrayList<CategoryListData> getCategoryList() {
        return categoryList;
    }
}
