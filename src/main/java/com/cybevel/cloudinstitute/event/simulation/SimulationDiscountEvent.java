/*
 * Holds one groupBuyId, which must be supplied at construction because no no-argument constructor
 * exists; the setter and getter replace and read it directly.
 */
package com.cybevel.cloudinstitute.event.simulation;

/**
 * Description 模拟批改优惠价
 */

public class SimulationDiscountEvent {

    private int groupBuyId;

    public SimulationDiscountEvent(int groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setGroupBuyId(int groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public int getGroupBuyId() {
        return groupBuyId;
    }
}
