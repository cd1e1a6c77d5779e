/*
 * Carries an optional VipUserInfo.VipInfo, supplied either at construction or later through
 * setVipInfo.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.vip.VipUserInfo;

public class RefreshVipStatusEvent {
    private VipUserInfo.VipInfo vipInfo;

    /**
     * Leaves vipInfo null, so getVipInfo returns null until setVipInfo is called.
     */
    public RefreshVipStatusEvent() {

    }

    public RefreshVipStatusEvent(VipUserInfo.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public VipUserInfo.VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipUserInfo.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
