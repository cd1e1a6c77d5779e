/*
 * Has no fields, so instances differ from each other in nothing.
 */
package com.cybevel.cloudinstitute.event;

public class LearningGroupSuccessEvent {
    public LearningGroupSuccessEvent() {
    }
}
