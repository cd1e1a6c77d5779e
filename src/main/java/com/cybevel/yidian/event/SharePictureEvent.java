package com.cybevel.yidian.event;

public class SharePictureEvent {

    private String type;

    public String getType() {
        return type;
    }
}
