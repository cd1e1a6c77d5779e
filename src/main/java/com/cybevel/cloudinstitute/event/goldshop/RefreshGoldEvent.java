/*
 * Data-less marker; its constructor does nothing beyond the super call.
 */
package com.cybevel.cloudinstitute.event.goldshop;

public class RefreshGoldEvent {
    public RefreshGoldEvent(){
        super();
    }
}
