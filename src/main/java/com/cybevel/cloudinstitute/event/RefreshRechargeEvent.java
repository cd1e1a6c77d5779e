/*
 * Holds no data, so the recharged amount is not carried here.
 */
package com.cybevel.cloudinstitute.event;

/**成功充值集币*/

public class RefreshRechargeEvent {
    public RefreshRechargeEvent() {
    }
}
