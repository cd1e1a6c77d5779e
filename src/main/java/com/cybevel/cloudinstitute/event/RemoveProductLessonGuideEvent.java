/*
 * Holds no state; an instance stands only for its own type.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 删除课程引导页面
 */

public class RemoveProductLessonGuideEvent {
    public RemoveProductLessonGuideEvent(){

    }
}
