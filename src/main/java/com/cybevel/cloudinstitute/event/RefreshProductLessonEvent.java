/*
 * Has no fields; an instance conveys nothing but its class.
 */
package com.cybevel.cloudinstitute.event;

/**刷新课程人员事件*/

public class RefreshProductLessonEvent {

    public RefreshProductLessonEvent() {
    }
}
