package com.cybevel.cloudinstitute.event.testpaper;

/**
 * Function:关闭答题结果页事件
 */

public class CloseResultActivityEvent {
}
