package com.cybevel.cloudinstitute.data;

public class QuestionChersultBean {

    private QuestionChersultBean.QuestionBean question;

    public QuestionChersultBean.QuestionBean getQuestion() {
        return question;
    }

    public static class QuestionBean {

        private QuestionChersultBean.QuestionBean.ReadTestpaperBean readTestpaper;
        private int type;

        public QuestionChersultBean.QuestionBean.ReadTestpaperBean getReadTestpaper() {
            return readTestpaper;
        }

        public int getType() {
            return type;
        }

        public static class ReadTestpaperBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
