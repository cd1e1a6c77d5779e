/*
 * Carries one groupBuyId that the sole constructor requires; the setter can overwrite it
 * afterwards and the getter returns it.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * Description 模拟批改的倒计时结束
 */

public class SimulationCountDownFinishEvent {

    private int groupBuyId;

    public SimulationCountDownFinishEvent(int groupbuyid) {
        this.groupBuyId = groupbuyid;
    }

    public int getGroupBuyId(){
        return groupBuyId;
    }

    public void setGroupBuyId(int groupbuyid) {
        this.groupBuyId = groupbuyid;
    }
}
