/*
 * Data-less marker; the explicit constructor only calls Object's constructor.
 */
package com.cybevel.cloudinstitute.event.collegeMajor;

/**
 * 金币购买院校数据成功
 */
public class BuyCollegeDataByGoldSuccessEvent {

    public BuyCollegeDataByGoldSuccessEvent() {
        super();
    }
}
