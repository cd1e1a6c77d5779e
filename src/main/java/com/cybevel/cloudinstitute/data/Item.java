package com.cybevel.cloudinstitute.data;

public class Item {

    private Item.ChapterBean chapter;
    private Item.LessonBean lesson;
    public int type;

    public Item.ChapterBean getChapter() {
        return chapter;
    }

    public Item.LessonBean getLesson() {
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
