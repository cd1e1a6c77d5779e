/*
 * Carries an integer type set at construction and read by getType.
 */
package com.cybevel.cloudinstitute.event;

public class AnyEventType {

    private int type;

    public AnyEventType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
