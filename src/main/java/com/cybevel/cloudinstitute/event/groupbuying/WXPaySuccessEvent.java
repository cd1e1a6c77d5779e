/*
 * Field-less marker; the empty constructor leaves nothing to configure.
 */
package com.cybevel.cloudinstitute.event.groupbuying;

/**
 * @Description 微信支付成功的时候用来更改购买状态（整个页面完全同步）
 */

public class WXPaySuccessEvent {

	public WXPaySuccessEvent() {

	}
}
