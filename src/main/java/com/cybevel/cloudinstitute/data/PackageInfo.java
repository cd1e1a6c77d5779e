/*
 * Describes a package: its id, title, integral value, share count and number of test items, all
 * read-only.
 */
package com.cybevel.cloudinstitute.data;

public class PackageInfo {

    private int id;
    private int integral;
    private int share_num;
    private int testitemsCount;
    private String title;

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getShare_num() {
        return share_num;
    }

    public int getTestitemsCount() {
        return testitemsCount;
    }

    public String getTitle() {
        return title;
    }
}
