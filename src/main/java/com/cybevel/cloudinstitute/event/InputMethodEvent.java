package com.cybevel.cloudinstitute.event;

public class InputMethodEvent {

    private float height;

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
