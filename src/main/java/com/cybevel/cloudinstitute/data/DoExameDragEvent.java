/*
 * Plain public-field value carrying a question id, a test paper id and a top height, read and
 * written directly without accessors.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameDragEvent {

    public int questionId;
    public int testPaperId;
    public int topHeight;
}
