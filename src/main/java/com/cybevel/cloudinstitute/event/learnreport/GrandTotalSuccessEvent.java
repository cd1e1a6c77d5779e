/*
 * Field-less marker; no totals travel with it, only its type.
 */
package com.cybevel.cloudinstitute.event.learnreport;

/**
 * Description 总的累计数据获取成功
 */

public class GrandTotalSuccessEvent {

    public GrandTotalSuccessEvent() {

    }
}
