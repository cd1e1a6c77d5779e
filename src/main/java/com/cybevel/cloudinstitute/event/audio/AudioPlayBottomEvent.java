/*
 * Carries an activity class name and a hide flag; the field defaults are false and empty, but the
 * only constructor overwrites both.
 */
package com.cybevel.cloudinstitute.event.audio;

public class AudioPlayBottomEvent {

    public boolean hide = false;
    public String activityClassName = "";

    public AudioPlayBottomEvent(String activityClassName, boolean hide) {
        this.hide = hide;
        this.activityClassName = activityClassName;
    }

}
