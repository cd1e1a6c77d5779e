package com.cybevel.cloudinstitute.event.groupbuying;

/**
 * @Description 在拼团引导页点击关闭按钮关闭拼团用
 */

public class FinishVipEvent {
}
