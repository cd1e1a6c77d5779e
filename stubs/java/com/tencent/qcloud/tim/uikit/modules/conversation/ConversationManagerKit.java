// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack3;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The conversation list of the signed-in user, rebuilt from the IM SDK whenever a conversation changes. */
public class ConversationManagerKit implements TIMRefreshListener {

    /** Told the total of unread messages whenever it changes. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final ConversationProvider provider = new ConversationProvider();
    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> titles = new HashMap<>();
    private final Set<String> kefuIds = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String userId;
    private int unreadTotal;

    private ConversationManagerKit() {
        TIMManager.getInstance().addRefreshListener(this);
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Name shown for a conversation (the chat name it was opened with); marks customer service. */
    public void setConversationTitle(String id, String title, boolean kefu) {
        if (!TextUtils.isEmpty(title)) {
            titles.put(id, title);
        }
        if (kefu) {
            kefuIds.add(id);
        }
    }

    /** Loads the list; an {@link IUIKitCallBack3} is also told the unread total. */
    public void loadConversation(String userId, IUIKitCallBack callback) {
        this.userId = userId;
        rebuild();
        if (callback != null) {
            callback.onSuccess(provider);
            if (callback instanceof IUIKitCallBack3) {
                ((IUIKitCallBack3) callback).onUnreadTotal(unreadTotal);
            }
        }
    }

    public ConversationProvider getProvider() {
        return provider;
    }

    public void deleteConversation(ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(
                info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
    }

    /** Runs {@code listener} on the main thread after each rebuild of the list. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public int getUnReadCount() {
        return unreadTotal;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void updateUnreadTotal(int total) {
        unreadTotal = total;
        for (MessageUnreadWatcher watcher : unreadWatchers) {
            watcher.updateUnread(total);
        }
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                rebuild();
                for (Runnable listener : changeListeners) {
                    listener.run();
                }
            }
        });
    }

    private void rebuild() {
        List<ConversationInfo> infos = new ArrayList<>();
        int unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            boolean group = conversation.getType() == TIMConversationType.Group;
            info.setId(conversation.getPeer());
            info.setGroup(group);
            info.setKefu(kefuIds.contains(conversation.getPeer()));
            info.setTitle(titleOf(conversation, group));
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(userId, conversation.getLastMsg(), group));
            // Rows never get an unread count in this stub, so each adds 0 and every rebuild sets
            // the total back to 0, whereas TUIKit takes each conversation's unread number from the
            // SDK.
            unread += info.getUnRead();
            infos.add(info);
        }
        provider.setDataSource(infos);
        if (unread != unreadTotal) {
            updateUnreadTotal(unread);
        }
    }

    private String titleOf(TIMConversation conversation, boolean group) {
        String title = titles.get(conversation.getPeer());
        if (TextUtils.isEmpty(title) && group) {
            title = conversation.getGroupName();
        }
        if (TextUtils.isEmpty(title)) {
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
            title = profile == null || TextUtils.isEmpty(profile.getNickName()) ? conversation.getPeer() : profile.getNickName();
        }
        return title;
    }
}
