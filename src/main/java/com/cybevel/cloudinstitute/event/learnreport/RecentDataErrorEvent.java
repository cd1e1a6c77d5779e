/*
 * Empty marker; it holds no failure reason or other state.
 */
package com.cybevel.cloudinstitute.event.learnreport;

/**
 * Description 最近练习成绩获取失败
 */

public class RecentDataErrorEvent {

    public RecentDataErrorEvent() {

    }
}
