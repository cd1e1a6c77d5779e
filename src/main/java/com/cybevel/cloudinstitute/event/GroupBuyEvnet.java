/*
 * Mutable holder of a group URL, an introduction and an int type; the URL and type have getters,
 * the introduction only a setter.
 */
package com.cybevel.cloudinstitute.event;

public class GroupBuyEvnet {

    private String groupUrl;
    private String introduction;
    private int type;

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
