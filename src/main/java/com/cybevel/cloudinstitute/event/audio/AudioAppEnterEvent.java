/*
 * Event with public max and progress ints, both passed to the constructor.
 */
package com.cybevel.cloudinstitute.event.audio;

public class AudioAppEnterEvent {

    public int max;
    public int progress;

    public AudioAppEnterEvent(int max, int progress) {
        this.max = max;
        this.progress = progress;
    }
}
