/*
 * Holds a private video path string that getVideoPath returns as is.
 */
package com.cybevel.cloudinstitute.event;

public class DynamicSendSuccessEvent {

    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }
}
