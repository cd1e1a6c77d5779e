/*
 * One gold expenditure record holding a creation time as text, a description and an integer gold
 * amount.
 */
package com.cybevel.cloudinstitute.data.exchangegold;

public class ExpendData {

    private String createTime;
    private String description;
    private int gold;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getGold() {
        return gold;
    }
}
