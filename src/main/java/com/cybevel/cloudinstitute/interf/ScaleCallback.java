/*
 * Callback that passes a changed float scale value to its implementer.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:缩放回调
 */

public interface ScaleCallback {
    void onScaleChanged(float scale);
}
