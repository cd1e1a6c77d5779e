package com.cybevel.cloudinstitute.data;

public class QuestionChersultBean {

    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public static class QuestionBean {

        private QuestionBean.ReadTestpaperBean readTestpaper;
        private int type;

        public QuestionBean.ReadTestpaperBean getReadTestpaper() {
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
