/*
 * Wraps a single QuestionBean, which bundles a question's options, three picture Strings
 * (pic_title, pic_answer, pic_explain), a type code and a ReadTestpaperBean giving a name. None of
 * these types has setters, so values only come in from outside the classes.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class QuestionChersultBean {

    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    /**
     * Options reuse DoExameBean.OptsBean instead of a type of their own; getOpts returns the
     * stored list, and an unset type reads 0.
     */
    public static class QuestionBean {

        private List<DoExameBean.OptsBean> opts;
        private String pic_answer;
        private String pic_explain;
        private String pic_title;
        private QuestionBean.ReadTestpaperBean readTestpaper;
        private int type;

        public List<DoExameBean.OptsBean> getOpts() {
            return opts;
        }

        public String getPic_answer() {
            return pic_answer;
        }

        public String getPic_explain() {
            return pic_explain;
        }

        public String getPic_title() {
            return pic_title;
        }

        public QuestionBean.ReadTestpaperBean getReadTestpaper() {
            return readTestpaper;
        }

        public int getType() {
            return type;
        }

        /**
         * Holds only a name; getReadTestpaper returns null when unset, so check it before calling
         * getName.
         */
        public static class ReadTestpaperBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
