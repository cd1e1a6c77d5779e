/*
 * Carries an integer code and a source string from the constructor; only the code has a getter.
 */
package com.cybevel.cloudinstitute.event;

public class AddAskOrMsgEvent {

    private int code;
    private String source;

    public AddAskOrMsgEvent(int code, String source) {
        this.code = code;
        this.source = source;
    }

    public int getCode() {
        return code;
    }
}
