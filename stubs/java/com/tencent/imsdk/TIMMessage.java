// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private String sender;
    private long timestamp = System.currentTimeMillis() / 1000;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i < elements.size() ? elements.get(i) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** Set when the message is sent into {@code conversation} by {@code sender}. */
    void onSent(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
