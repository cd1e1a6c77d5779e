// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** The conversations shown by a conversation list. */
public class ConversationProvider {

    private final List<ConversationInfo> dataSource = new ArrayList<>();

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    void setDataSource(List<ConversationInfo> conversations) {
        dataSource.clear();
        dataSource.addAll(conversations);
    }
}
