/*
 * Event that carries one int type, fixed when it is constructed.
 */
package com.cybevel.cloudinstitute.event;

public class QuestionDetailBuyBipEvent {

    private int type;

    public QuestionDetailBuyBipEvent(int type) {
        this.type = type;
    }
}
