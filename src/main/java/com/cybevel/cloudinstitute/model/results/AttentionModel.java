package com.cybevel.cloudinstitute.model.results;

import android.content.Context;

import com.cybevel.cloudinstitute.model.AskAttentionModel;

/**
 * 关注/取消关注提问；请求与回调由 AskAttentionModel 完成（AttentionOrCancelAttentionListener 即其接口）。
 */
public class AttentionModel extends AskAttentionModel {

    public AttentionModel(Context context) {
        super(context);
    }

    /**
     * attention true follows the question, false cancels; the listener gets the new state.
     */
    public void doAttention(boolean attention, int askId, AttentionOrCancelAttentionListener listener) {
        doAttention(attention ? 0 : 1, askId, listener);
    }
}
