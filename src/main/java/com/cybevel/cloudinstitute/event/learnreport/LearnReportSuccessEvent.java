/*
 * Marker type with no payload; the constructor body is empty.
 */
package com.cybevel.cloudinstitute.event.learnreport;

/**
 * Description 周数据成功事件
 */

public class LearnReportSuccessEvent {

    public LearnReportSuccessEvent() {

    }
}
