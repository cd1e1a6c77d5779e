package com.cybevel.cloudinstitute.interf;

/**
 * Function:完成回调
 */

public interface FinishCallback {
    //完成的回调
    void onFinish();
}
