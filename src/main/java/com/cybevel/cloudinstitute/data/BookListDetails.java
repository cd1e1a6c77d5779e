/*
 * Summary row of a book in a list: name, cover, intro, learn count, rank_level, and a recommend
 * flag with its reason.
 */
package com.cybevel.cloudinstitute.data;

public class BookListDetails {

    private String book_name;
    private String cover_img;
    private int id;
    private String intro;
    private int learn_count;
    /**
     * A float, so a value such as 4.5 keeps its fraction; it reads 0.0 when absent.
     */
    private float rank_level;
    /**
     * An int, not a boolean; recommend_reason beside it holds the text.
     */
    private int recommend;
    private String recommend_reason;

    public String getBook_name() {
        return book_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public float getRank_level() {
        return rank_level;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }
}
