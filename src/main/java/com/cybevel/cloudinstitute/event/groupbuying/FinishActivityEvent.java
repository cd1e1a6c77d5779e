package com.cybevel.cloudinstitute.event.groupbuying;

/**
 * @Description 关闭拼团商品详情 的事件
 */

public class FinishActivityEvent {
}
