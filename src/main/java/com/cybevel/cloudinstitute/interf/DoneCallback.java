/*
 * Parameterless callback with a single done hook; it passes no data back.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:完成回调
 */

public interface DoneCallback {
    void onDone();
}
