/*
 * Declares no fields; an instance carries nothing beyond its type.
 */
package com.cybevel.cloudinstitute.event;

public class SpeechRecognizerStopEvent {

    public SpeechRecognizerStopEvent() {
    }
}
