/*
 * Parameterless callback with a single confirm hook; it passes no data back.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:确认回调
 */

public interface ConfirmCallback {
    void onConfirm();
}
