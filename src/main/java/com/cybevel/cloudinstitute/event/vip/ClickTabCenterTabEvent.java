package com.cybevel.cloudinstitute.event.vip;

/**
 * Function:点击中间Tab的事件
 */

public class ClickTabCenterTabEvent {
}
