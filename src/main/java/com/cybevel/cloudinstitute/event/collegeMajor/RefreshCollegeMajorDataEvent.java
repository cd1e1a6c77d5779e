/*
 * Event carrying a college name, which stays null until setCollegeName is called.
 */
package com.cybevel.cloudinstitute.event.collegeMajor;

public class RefreshCollegeMajorDataEvent {

    private String collegeName;

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }
}
