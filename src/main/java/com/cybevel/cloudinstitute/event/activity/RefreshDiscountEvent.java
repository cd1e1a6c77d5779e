/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.cybevel.cloudinstitute.event.activity;

/**刷新折扣会员*/

public class RefreshDiscountEvent {
    public RefreshDiscountEvent() {
    }
}
