// Stand-in for the Aliyun VOD player SDK (com.aliyun.player): only the members the app calls.
package com.aliyun.player.bean;

public class ErrorInfo {

    private final ErrorCode code;
    private final String msg;

    public ErrorInfo(ErrorCode code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
