/*
 * Carries up to three nested indexes: public index and childIndex, plus a private childChildIndex
 * read by its getter.
 */
package com.cybevel.cloudinstitute.event;

public class MainIndexEvent {

    private int childChildIndex;
    public int childIndex;
    public int index;

    public MainIndexEvent() {
    }

    /**
     * Levels not passed stay 0; new MainIndexEvent(2, 1) yields index 2, childIndex 1 and
     * childChildIndex 0.
     */
    public MainIndexEvent(int index, int childIndex) {
        this.index = index;
        this.childIndex = childIndex;
    }

    public MainIndexEvent(int index, int childIndex, int childChildIndex) {
        this.index = index;
        this.childIndex = childIndex;
        this.childChildIndex = childChildIndex;
    }

    public int getChildChildIndex() {
        return childChildIndex;
    }
}
