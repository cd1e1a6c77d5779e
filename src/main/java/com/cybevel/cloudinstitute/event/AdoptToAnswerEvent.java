/*
 * Carries a question id and an answer id, both set by the constructor and still changeable
 * afterwards through their setters.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 采纳问答详情
 */

public class AdoptToAnswerEvent {
    private int askId;//问题id
    private int askMsgId;//回答id

    public AdoptToAnswerEvent(int askId, int askMsgId){
        this.askId = askId;
        this.askMsgId = askMsgId;
    }

    public int getAskId() {
        return askId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public int getAskMsgId() {
        return askMsgId;
    }

    public void setAskMsgId(int askMsgId) {
        this.askMsgId = askMsgId;
    }
}
