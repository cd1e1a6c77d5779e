package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CategoryListData {

    private List<Chapter> chapterList;
    private List<BookPackageList> rlBookPackageList;

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public List<BookPackageList> getRlBookPackageList() {
        return rlBookPackageList;
    }
}
