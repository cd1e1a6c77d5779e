/*
 * Comment list answer: data gives totalRow in CommentListData, and question gives a question's id,
 * title and int type. It does not extend BaseCodeMsg, so no code or msg is read here.
 */
package com.cybevel.cloudinstitute.data;

public class CommentBaseBean {

    private CommentListData data;
    private Question question;

    public CommentListData getData() {
        return data;
    }

    public Question getQuestion() {
        return question;
    }

    public static class Question {

        private int id;
        private String title;
        private int type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
