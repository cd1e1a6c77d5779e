/*
 * Carries one boolean vip flag, fixed at construction and read by isVip.
 */
package com.cybevel.cloudinstitute.event;

public class AskVipEvent {

    private boolean vip;

    public AskVipEvent(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
