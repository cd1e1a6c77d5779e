// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
// A conversation kept in memory on this device: what is sent here stays here.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private String groupName;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
        this.groupName = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** Messages, oldest first. */
    public List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Only a signed-in user can send. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (loginUser == null) {
            if (callback != null) {
                callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        msg.onSent(this, loginUser);
        messages.add(msg);
        TIMManager.getInstance().onConversationChanged(this);
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }

    public boolean removeMessage(TIMMessage msg) {
        boolean removed = messages.remove(msg);
        if (removed) {
            TIMManager.getInstance().onConversationChanged(this);
        }
        return removed;
    }
}
