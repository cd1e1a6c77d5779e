/*
 * Holds an introduction string exposed by a getter and a refresh flag exposed only through a
 * setter.
 */
package com.cybevel.cloudinstitute.event;

public class ExamPointEven {

    private String introduction;
    private boolean refresh;

    public String getIntroduction() {
        return introduction;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
