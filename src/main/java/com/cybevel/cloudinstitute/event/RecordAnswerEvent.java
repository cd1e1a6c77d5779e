/*
 * Carries recorded text, which stays null until setRecordText is called on the instance.
 */
package com.cybevel.cloudinstitute.event;

/**录音回答事件*/

public class RecordAnswerEvent {
    private String recordText;

    public String getRecordText() {
        return recordText;
    }

    public void setRecordText(String recordText) {
        this.recordText = recordText;
    }
}
