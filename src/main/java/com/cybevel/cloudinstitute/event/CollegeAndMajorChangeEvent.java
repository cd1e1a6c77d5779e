/*
 * Mutable pair of college and major names with getters and setters; each stays null until its
 * setter is called.
 */
package com.cybevel.cloudinstitute.event;

public class CollegeAndMajorChangeEvent {

    private String collegeName;
    private String majorName;

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
