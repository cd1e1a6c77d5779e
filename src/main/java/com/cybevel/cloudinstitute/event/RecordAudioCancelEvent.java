/*
 * Declares no state; only the type of the instance matters.
 */
package com.cybevel.cloudinstitute.event;

/**录音 取消操作*/

public class RecordAudioCancelEvent {
    public RecordAudioCancelEvent() {
    }
}
