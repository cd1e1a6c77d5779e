/*
 * Parameterless callback with a single completion hook; it passes no data back.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:进度回调
 */

public interface ProgressCallback {
    void onCompleted();
}
