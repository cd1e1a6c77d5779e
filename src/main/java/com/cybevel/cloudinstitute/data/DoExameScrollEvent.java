/*
 * Public-field value pairing a question id and a test paper id with a scroll offset, with no
 * accessors or logic.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameScrollEvent {

    public int questionId;
    public int scrollY;
    public int testPaperId;
}
