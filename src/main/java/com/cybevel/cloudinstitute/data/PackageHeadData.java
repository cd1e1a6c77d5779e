/*
 * Carries a package's progress counts beside BaseCodeMsg's fields: chapter practices, items
 * obtained, total items and a study schedule value.
 */
package com.cybevel.cloudinstitute.data;

public class PackageHeadData extends BaseCodeMsg {

    private int chapterPracticeCount;
    private int itemGetCount;
    private int itemsTotalCount;
    /**
     * Stored as a plain int; nothing here derives it from the item counts.
     */
    private int studySchedule;

    public int getChapterPracticeCount() {
        return chapterPracticeCount;
    }

    public int getItemGetCount() {
        return itemGetCount;
    }

    public int getItemsTotalCount() {
        return itemsTotalCount;
    }

    public int getStudySchedule() {
        return studySchedule;
    }
}
