/*
 * Event carrying one int position, set in the constructor.
 */
package com.cybevel.cloudinstitute.event.examvideo;

public class ScrollExamPointEvent {

    private int position;

    public ScrollExamPointEvent(int position) {
        this.position = position;
    }
}
