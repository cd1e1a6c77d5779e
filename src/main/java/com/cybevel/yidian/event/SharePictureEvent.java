package com.cybevel.yidian.event;

public class SharePictureEvent {

    private int type;

    public int getType() {
        return type;
    }
}
