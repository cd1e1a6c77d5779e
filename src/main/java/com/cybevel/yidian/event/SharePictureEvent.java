/*
 * Event carrying one type string, set at construction and read by getType.
 */
package com.cybevel.yidian.event;

public class SharePictureEvent {

    private String type;

    public SharePictureEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
