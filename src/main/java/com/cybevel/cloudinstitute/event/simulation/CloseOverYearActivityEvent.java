/*
 * Data-less marker type with an empty constructor.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * Description 关闭过年活动界面的event
 */

public class CloseOverYearActivityEvent {

    public CloseOverYearActivityEvent() {

    }
}
