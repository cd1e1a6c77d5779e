/*
 * Single-method callback that hands one AskCommentData item back to the implementer.
 */
package com.cybevel.cloudinstitute.interf;

import com.cybevel.cloudinstitute.data.AskCommentData;

/**
 * Function:问答评论回调
 */

public interface AskCommentCallback {
    void onAskCommentSelected(AskCommentData askCommentData);
}
