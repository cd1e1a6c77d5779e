// Stand-in for the Aliyun VOD player SDK (com.aliyun.player): only the members the app calls.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The source could not be opened or played. */
    ERROR_LOADING_FAILED(0x20010001),
    /** The VOD service did not answer for a vid. */
    ERROR_SERVER_VOD_UNKNOWN(0x20020000),
    /** The STS credentials were refused. */
    ERROR_SERVER_POP_UNKNOWN(0x20030000);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
