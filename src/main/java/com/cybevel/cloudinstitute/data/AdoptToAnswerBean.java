/*
 * A BaseCodeMsg response that carries an ask id, an ask message id and a postion value.
 */
package com.cybevel.cloudinstitute.data;

public class AdoptToAnswerBean extends BaseCodeMsg {

    private int askId;
    private int askMsgId;
    /**
     * postion can be set here but has no getter in this class.
     */
    private int postion;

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

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
