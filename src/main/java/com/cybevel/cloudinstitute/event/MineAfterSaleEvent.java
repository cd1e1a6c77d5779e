/*
 * Declares no state; an instance carries nothing but its type.
 */
package com.cybevel.cloudinstitute.event;

public class MineAfterSaleEvent {
    public MineAfterSaleEvent() {
    }
}
