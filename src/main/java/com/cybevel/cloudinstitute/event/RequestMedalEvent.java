/*
 * Carries a test item id, which stays 0 when the no-argument constructor is used and
 * setTestitemsId is never called.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 点击做完成后
 */

public class RequestMedalEvent {
    private int testitemsId;//做题id

    public RequestMedalEvent(){

    }
    public RequestMedalEvent(int testitemsId){
        this.testitemsId = testitemsId;
    }

    public int getTestitemsId() {
        return testitemsId;
    }

    public void setTestitemsId(int testitemsId) {
        this.testitemsId = testitemsId;
    }
}
