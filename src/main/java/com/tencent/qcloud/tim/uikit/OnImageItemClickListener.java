package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Callback for an item click, given the item's list position and its message.
 */
public interface OnImageItemClickListener {
    void onItemClick(int position, MessageInfo messageInfo);
}
