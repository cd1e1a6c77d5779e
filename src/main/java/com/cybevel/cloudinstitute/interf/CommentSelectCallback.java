/*
 * Single-method callback that hands a chosen CommentData item back to the implementer.
 */
package com.cybevel.cloudinstitute.interf;

import com.cybevel.cloudinstitute.data.CommentData;

/**
 * Function:评论选择回调
 */

public interface CommentSelectCallback {
    void onCommentSelected(CommentData commentData);
}
