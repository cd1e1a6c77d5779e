/*
 * Carries a finish type code given at construction with no setter; the constants define 0 and 1,
 * but any int is accepted.
 */
package com.cybevel.cloudinstitute.event.activity;

/**关闭Activity事件*/

public class FinishActivityEvent {

    /**关闭折扣Activity*/
    public static final int FINISH_TYPE_DISCOUNT_ACTIVITY = 0;
    /**关闭秒杀详情*/
    public static final int FINISH_TYPE_SECOND_VIP_DETAIL_ACTIVITY = 1;

    private int finishType;

    public FinishActivityEvent(int finishType) {
        this.finishType = finishType;
    }

    public int getFinishType() {
        return finishType;
    }
}
