// Stand-in for the iFlytek speech SDK (MSC, com.iflytek.cloud): only the members the app calls.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    /** The error's description, with its code when showCode is set. */
    public String getPlainDescription(boolean showCode) {
        return showCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}
