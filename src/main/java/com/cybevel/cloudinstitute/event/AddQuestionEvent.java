/*
 * Carries a test item id as a public String field, null until set.
 */
package com.cybevel.cloudinstitute.event;

public class AddQuestionEvent {

    public String testItemId;
}
