/*
 * Serializable record of one learning group's id, name and a count, so it can travel inside
 * Serializable holders such as NewKBMenuData.DataBean.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import java.io.Serializable;

public class LearningGroupData implements Serializable {

    private int count;
    private int groupId;
    private String groupName;

    public int getCount() {
        return count;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
