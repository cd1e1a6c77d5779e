/*
 * Holds no data, so an instance conveys nothing but its type.
 */
package com.cybevel.cloudinstitute.event;

/** 设置 见跳转页面之前放AlertDialog*/

public class TouchActionEvent {
    public TouchActionEvent() {
    }
}
