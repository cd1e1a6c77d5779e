/*
 * Event object carrying one boolean flag, set and read through its accessor pair; the flag is
 * false until set.
 */
package com.cybevel.cloudinstitute.event.vip;

/**
 * Function:VIP详情页购买成功事件
 */

public class VipDetailPaySuccessEvent {
    private boolean isFromSecondVipDetailDelay;

    public boolean isFromSecondVipDetailDelay() {
        return isFromSecondVipDetailDelay;
    }

    public void setFromSecondVipDetailDelay(boolean fromSecondVipDetailDelay) {
        isFromSecondVipDetailDelay = fromSecondVipDetailDelay;
    }
}
