// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
// Login and conversations are kept in memory on this device: there is no IM server, so no
// message ever arrives from another user.
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private String loginUser;
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        // Any non-empty userSig is accepted and the callback runs before login returns, unlike the
        // SDK, which checks the signature with its server and answers later.
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            return;
        }
        if (!identifier.equals(loginUser)) {
            conversations.clear();
        }
        loginUser = identifier;
        callback.onSuccess();
    }

    public void logout(TIMCallBack callback) {
        if (loginUser == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        loginUser = null;
        conversations.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in identifier, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Conversations with at least one message, the latest first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.getLastMsg() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        TIMConversation removed = conversations.remove(type + "/" + peer);
        if (removed != null) {
            notifyRefresh(Collections.singletonList(removed));
        }
        return removed != null;
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    void onConversationChanged(TIMConversation conversation) {
        notifyRefresh(Collections.singletonList(conversation));
    }

    private void notifyRefresh(List<TIMConversation> changed) {
        for (TIMRefreshListener listener : refreshListeners) {
            listener.onRefreshConversation(changed);
        }
    }
}
