/*
 * Holds an article id and a chiefCommentaries flag, read through getters; nothing here sets them.
 */
package com.cybevel.yidian.data;

public class ChiefData {

    private int articleId;
    private boolean chiefCommentaries;

    public int getArticleId() {
        return articleId;
    }

    public boolean isChiefCommentaries() {
        return chiefCommentaries;
    }
}
