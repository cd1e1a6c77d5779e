/*
 * Event carrying one int number, fixed at construction and read through a getter.
 */
package com.cybevel.cloudinstitute.event;

public class TabNameEvent {

    private int number;

    public TabNameEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
