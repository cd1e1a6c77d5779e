/*
 * Carries the parameters for looking up a saved practice record: a test paper id, a record type
 * and a user id. Each field is marked with Gson's @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still writes and reads them.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.Expose;

public class ContinueTypeBean {


    @Expose()
    private String testpaper_id;

    @Expose()
    private int continueType = 0;

    @Expose()
    private String uid;

    /**
     * @param testpaper_id 根据id查询做题记录
     * @param continueType 类型：0.章节    1.模拟   2.真题巩固    3.精讲(动画课程)
     * @param uid          用户uuid
     */
    public ContinueTypeBean(String testpaper_id, int continueType, String uid) {
        this.testpaper_id = testpaper_id;
        this.continueType = continueType;
        this.uid = uid;
    }

    /**
     * Leaves testpaper_id and uid null and continueType 0; set them through the setters before
     * sending.
     */
    public ContinueTypeBean() {

    }

    /**
     * 根据id查询做题记录
     */
    public String getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(String testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    /**
     * 类型：0.章节    1.模拟   2.真题巩固    3.精讲(动画课程)
     */
    public int getContinueType() {
        return continueType;
    }

    public void setContinueType(int continueType) {
        this.continueType = continueType;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
