/*
 * Carries one groupBuyId; the no-argument constructor leaves it at 0, so an unset id reads the
 * same as an id of 0.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * @Description 获取过年界面的模拟批改数据
 */
public class GetSimulationDataEvent {
    private int groupBuyId;

    public GetSimulationDataEvent(){
        super();
    }

    public GetSimulationDataEvent(int groupBuyId){
        this.groupBuyId = groupBuyId;
    }

    public int getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(int groupBuyId) {
        this.groupBuyId = groupBuyId;
    }
}
