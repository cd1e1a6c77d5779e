/*
 * Field-less marker type; only its class identity conveys anything.
 */
package com.cybevel.cloudinstitute.event.homeEvent;

/**
 * Description 刷新课本
 */

public class RefreshBookEvent {

    public RefreshBookEvent() {

    }
}
