/*
 * Holds no data, so an instance carries nothing beyond its type.
 */
package com.cybevel.cloudinstitute.event;

/**录音弹窗点击继续回答*/

public class RecordAudioGoEvent {
    public RecordAudioGoEvent() {
    }
}
