/*
 * Marker type with no fields; the constructor only invokes super().
 */
package com.cybevel.cloudinstitute.event.groupbuying;

/**
 * @Description 在掌中考页关闭拼团引导页
 */

public class ShowGuidePageEvent {
	public ShowGuidePageEvent() {
		super();
	}
}
