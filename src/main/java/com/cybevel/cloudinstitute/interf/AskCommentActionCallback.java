/*
 * Callback that receives an AskCommentData item together with an int describing the action.
 */
package com.cybevel.cloudinstitute.interf;

import com.cybevel.cloudinstitute.data.AskCommentData;

/**
 * Function:问答评论行为回调
 */

public interface AskCommentActionCallback {
    void onAskCommentAction(AskCommentData askCommentData, int type);
}
