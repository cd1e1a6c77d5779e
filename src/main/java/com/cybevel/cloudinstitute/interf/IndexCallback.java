/*
 * Callback that passes a single selected int index back to its implementer.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:索引回调
 */

public interface IndexCallback {
    void onIndexSelected(int index);
}
