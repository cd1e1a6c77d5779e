/*
 * Serializable record used as the questionList element in ResultBean and TestResultBean, carrying
 * its own id, question_id, three testpaper ids, type and type_name, plus is_do, is_right and
 * myanswer. All fields are read-only here; unset ints read 0 and unset Strings read null, so a 0
 * in is_do or is_right can't be told apart from a missing value.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Question implements Serializable {

    private int id;
    private int is_do;
    private int is_right;
    private String myanswer;
    private int question_id;
    private int testpaper_id;
    private int testpaper_pid;
    private int testpaper_ppid;
    private int type;
    private String type_name;

    public int getId() {
        return id;
    }

    public int getIs_do() {
        return is_do;
    }

    public int getIs_right() {
        return is_right;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public int getTestpaper_ppid() {
        return testpaper_ppid;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }
}
