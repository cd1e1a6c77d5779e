/*
 * Carries a single group-buy id, which the only constructor requires; the getter and setter expose
 * it under a name without the field's m prefix.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * Description 刷新当前模拟批改的event
 */

public class RefreshCurrentSimulationEvent {

    private int mGroupBuyId;

    public RefreshCurrentSimulationEvent(int groupbuyid) {
        this.mGroupBuyId = groupbuyid;
    }

    public int getGroupBuyId(){
        return mGroupBuyId;
    }

    public void setGroupBuyId(int groupbuyid) {
        this.mGroupBuyId = groupbuyid;
    }

}
