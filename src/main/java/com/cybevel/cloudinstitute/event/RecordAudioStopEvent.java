/*
 * Carries a stop type and a height value, both 0 until their setters run; nothing here limits
 * their range.
 */
package com.cybevel.cloudinstitute.event;

/**录音弹窗点击暂停回答*/

public class RecordAudioStopEvent {
    private int stopType;
    private int stopHight;

    public int getStopHight() {
        return stopHight;
    }

    public void setStopHight(int stopHight) {
        this.stopHight = stopHight;
    }

    public int getStopType() {
        return stopType;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }
}
