/*
 * Carries a result code that is 0 until set, a value matching neither SUCCESS (1) nor FAILURE (2).
 */
package com.cybevel.cloudinstitute.event;

public class CameraMessageEvent {
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    private int RESULT_CODE;

    public int getRESULT_CODE() {
        return RESULT_CODE;
    }

    public void setRESULT_CODE(int RESULT_CODE) {
        this.RESULT_CODE = RESULT_CODE;
    }
}
