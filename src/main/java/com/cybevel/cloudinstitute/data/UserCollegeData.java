/*
 * Read-only pair of college and major name strings; both stay null unless filled from outside the
 * class.
 */
package com.cybevel.cloudinstitute.data;

public class UserCollegeData {

    private String collegeName;
    private String majorName;

    public String getCollegeName() {
        return collegeName;
    }

    public String getMajorName() {
        return majorName;
    }
}
