// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/** Who a chat is with: a user (C2C) or a group, with the name shown on top. */
public class ChatInfo implements Serializable {

    private String id;
    private TIMConversationType type = TIMConversationType.C2C;
    private String chatName;
    private boolean kefu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /** Whether the chat is with customer service. */
    public boolean isKefu() {
        return kefu;
    }

    public void setKefu(boolean kefu) {
        this.kefu = kefu;
    }
}
