/*
 * Public-field value carrying a single int type, with no accessors or logic.
 */
package com.cybevel.cloudinstitute.data;

public class FinishEvent {

    public int type;
}
