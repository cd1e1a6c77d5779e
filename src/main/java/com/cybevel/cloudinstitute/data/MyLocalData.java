/*
 * Stores one saved answer per question as a mutable bean. The full constructor fills all eight
 * fields in one call, while the empty one leaves them at defaults for later setters. Every field
 * carries Gson's Expose annotation, so all of them are kept even when Gson is configured to
 * include only exposed fields.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.Expose;

//答案对象 此对象目的为记录用户最后一次选中答案，用于再次刷题时显示用户确定答案
public class MyLocalData {
    @Expose
    private Long id;
    @Expose
    private int question_id;
    @Expose
    private String check;
    @Expose
    private int type;
    @Expose
    private String localAnswer;
    /**
     * testpaper_id, checked_time and uid are Strings while question_id is an int, so lookups must
     * compare each one using its own type.
     */
    @Expose
    private String testpaper_id;
    @Expose
    private String checked_time;
    //用户id
    @Expose
    private String uid;


    public MyLocalData(Long id, int question_id, String check, int type, String localAnswer, String testpaper_id, String checked_time,
            String uid) {
        this.id = id;
        this.question_id = question_id;
        this.check = check;
        this.type = type;
        this.localAnswer = localAnswer;
        this.testpaper_id = testpaper_id;
        this.checked_time = checked_time;
        this.uid = uid;
    }

    public MyLocalData() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getQuestion_id() {
        return this.question_id;
    }
    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
    public String getCheck() {
        return this.check;
    }
    public void setCheck(String check) {
        this.check = check;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getLocalAnswer() {
        return this.localAnswer;
    }
    public void setLocalAnswer(String localAnswer) {
        this.localAnswer = localAnswer;
    }
    public String getTestpaper_id() {
        return this.testpaper_id;
    }
    public void setTestpaper_id(String testpaper_id) {
        this.testpaper_id = testpaper_id;
    }
    public String getChecked_time() {
        return this.checked_time;
    }
    public void setChecked_time(String checked_time) {
        this.checked_time = checked_time;
    }
    public String getUid() {
        return this.uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

}
