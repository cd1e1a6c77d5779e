/*
 * Serializable summary of one test run, used as the result in ResultBean and TestResultBean:
 * right, error and not counts, right_rate, beatPercent, use_time and recommend_time_second, plus
 * ids and a testpaperName. Counts and rate are stored separately and nothing here derives one from
 * the other, so they stay as given.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Result implements Serializable {

    /**
     * beatPercent is a String, unlike the float right_rate, so treating it as a number needs
     * parsing.
     */
    private String beatPercent;
    private int error_count;
    private int not_count;
    private int recommend_time_second;
    private int right_count;
    private float right_rate;
    private int testitems_id;
    private String testpaperName;
    private int testpaper_id;
    private int use_time;

    public String getBeatPercent() {
        return beatPercent;
    }

    public int getError_count() {
        return error_count;
    }

    public int getNot_count() {
        return not_count;
    }

    public int getRecommend_time_second() {
        return recommend_time_second;
    }

    public int getRight_count() {
        return right_count;
    }

    public float getRight_rate() {
        return right_rate;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public int getUse_time() {
        return use_time;
    }
}
