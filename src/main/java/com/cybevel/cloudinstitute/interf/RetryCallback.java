/*
 * Parameterless callback with a single retry hook; it passes no data back.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:重试回调
 */

public interface RetryCallback {
    void onRetry();
}
