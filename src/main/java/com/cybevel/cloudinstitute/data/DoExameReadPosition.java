/*
 * Public-field record of a test paper id with a scroll offset and a top height, set and read
 * directly.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameReadPosition {

    public int scrollY;
    public int testPaperId;
    public int topHeight;
}
