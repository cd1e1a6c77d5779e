/*
 * Parameterless callback with a single load hook; it passes no data back.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:加载回调
 */

public interface LoadCallback {
    void onLoad();
}
