/*
 * Holds no fields, so an instance conveys no error details at all.
 */
package com.cybevel.cloudinstitute.event;

/**网络 加载数据错误*/

public class NetwordErrorEvent {
    public NetwordErrorEvent() {
    }
}
