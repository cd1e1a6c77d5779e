package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Callback for an item click, given an int argument and its message.
 */
public interface OnImageItemClickListener {
    void onItemClick(int i, MessageInfo messageInfo);
}
