/*
 * Describes one collected test item: its ids, names, error count, grasp status, a rate and a days
 * text.
 */
package com.cybevel.cloudinstitute.data;

public class PageCollectTestitem {

    private String days;
    private int errorCount;
    private int graspStatus;
    private int id;
    private String name;
    /**
     * A float with no stated range here; nothing checks whether it holds a fraction or a
     * percentage.
     */
    private float rate;
    private String testitemsName;
    private int testitems_id;

    public String getDays() {
        return days;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getGraspStatus() {
        return graspStatus;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public int getTestitems_id() {
        return testitems_id;
    }
}
