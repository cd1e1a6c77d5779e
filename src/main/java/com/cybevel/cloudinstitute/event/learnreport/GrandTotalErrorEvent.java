/*
 * Field-less marker with an empty constructor; it carries no error detail.
 */
package com.cybevel.cloudinstitute.event.learnreport;

/**
 * Description 总的累计数据获取失败
 */

public class GrandTotalErrorEvent {

    public GrandTotalErrorEvent() {

    }
}
