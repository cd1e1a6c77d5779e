/*
 * Pairs an optional chapter and lesson with a public type field that callers read and write
 * directly.
 */
package com.cybevel.cloudinstitute.data;

public class Item {

    private ChapterBean chapter;
    private LessonBean lesson;
    /**
     * Public and without accessors, so any code can change it; the chapter and lesson getters
     * never consult it.
     */
    public int type;

    public ChapterBean getChapter() {
        return chapter;
    }

    public LessonBean getLesson() {
        return lesson;
    }

    public static class ChapterBean {

        private String chapterTitle;

        public String getChapterTitle() {
            return chapterTitle;
        }
    }

    public static class LessonBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
