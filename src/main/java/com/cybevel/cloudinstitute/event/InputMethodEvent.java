/*
 * Mutable holder of an int height, 0 until setHeight assigns a value.
 */
package com.cybevel.cloudinstitute.event;

public class InputMethodEvent {

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
