/*
 * Parameterless callback with a single reload hook; it passes no data back.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:重试回调
 */

public interface ReloadCallback {
    void onReload();
}
