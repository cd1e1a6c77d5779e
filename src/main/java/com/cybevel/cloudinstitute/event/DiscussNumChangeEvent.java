/*
 * Carries an int count set at construction and read through getNum.
 */
package com.cybevel.cloudinstitute.event;

public class DiscussNumChangeEvent {

    private int num;

    public DiscussNumChangeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
