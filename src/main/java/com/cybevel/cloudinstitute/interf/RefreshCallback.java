/*
 * Parameterless callback with a single refresh hook; it passes no data back.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:刷新接口
 */

public interface RefreshCallback {
    void onRefresh();
}
