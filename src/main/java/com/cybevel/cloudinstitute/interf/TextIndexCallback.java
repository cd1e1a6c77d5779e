/*
 * Callback that passes a selected text string and its int index together.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:文本索引回调
 */

public interface TextIndexCallback {
    void onTextIndexSelected(String text, int index);
}
