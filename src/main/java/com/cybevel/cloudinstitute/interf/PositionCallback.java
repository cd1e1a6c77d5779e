/*
 * Callback that delivers only a selected int position, with no other data attached.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:位置回调
 * Describe:单纯获取位置的回调
 */

public interface PositionCallback {
    void onPositionSelected(int position);
}
