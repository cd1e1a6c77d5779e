/*
 * One course row: id, title, image, an integral string, and a buyStatus that callers can change.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CoursePageList implements Serializable {

    /**
     * The only field with a setter, so a row can be updated in place without rebuilding the list.
     */
    private int buyStatus;
    private String courseImage;
    private String courseTitle;
    private int course_id;
    /**
     * A String, so numeric use needs parsing first.
     */
    private String integral;

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getIntegral() {
        return integral;
    }
}
