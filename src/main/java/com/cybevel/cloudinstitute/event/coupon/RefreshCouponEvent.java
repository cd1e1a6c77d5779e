/*
 * Data-less marker type with an empty public constructor.
 */
package com.cybevel.cloudinstitute.event.coupon;

public class RefreshCouponEvent {

    public RefreshCouponEvent() {

    }
}
