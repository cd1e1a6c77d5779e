/*
 * Data-less marker type with a no-op public constructor.
 */
package com.cybevel.cloudinstitute.event.learnreport;

/**
 * Description tag重置事件
 */

public class LearnReportContainerResetEvent {

    public LearnReportContainerResetEvent() {

    }
}
