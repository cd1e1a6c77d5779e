// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.OnImageItemClickListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.PersonData;

import java.util.ArrayList;
import java.util.List;

/** A chat screen: title bar, message list and input; messages go through the in-memory IM SDK. */
public class ChatLayout extends LinearLayout {

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private String userId;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** Wires sending, resending and deleting. */
    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
        messageLayout.setPopActionClickListener(new MessageLayout.OnPopActionClickListener() {
            @Override
            public void onSendMessageClick(MessageInfo msg, boolean retry) {
                sendMessage(msg, retry);
            }

            @Override
            public void onDeleteMessageClick(int position, MessageInfo msg) {
                if (chatInfo != null && msg.getTIMMessage() != null) {
                    getConversation().removeMessage(msg.getTIMMessage());
                }
                messageLayout.removeMessage(msg);
            }
        });
    }

    /** Shows the chat's name and the messages kept for it. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        TIMConversation conversation = getConversation();
        if (info.getType() == TIMConversationType.Group && info.getChatName() != null) {
            conversation.setGroupName(info.getChatName());
        }
        ConversationManagerKit.getInstance().setConversationTitle(info.getId(), info.getChatName(), info.isKefu());
        List<MessageInfo> messages = new ArrayList<>();
        boolean isGroup = info.getType() == TIMConversationType.Group;
        // This stub reads every stored message at once from the in-memory conversation, while
        // TUIKit loads a chat's history from the IM SDK in pages through a callback.
        for (TIMMessage message : conversation.getMessages()) {
            messages.add(MessageInfoUtil.TIMMessage2MessageInfo(userId, message, isGroup));
        }
        messageLayout.setMessages(messages);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        messageLayout.setOnImageItemClickListener(listener);
    }

    public void setOnRequestJoinGroupListener(MessageLayout.OnRequestJoinGroupListener listener) {
        messageLayout.setOnRequestJoinGroupListener(listener);
    }

    /** Adds an @ reminder for a group member to the input. */
    public void setRemindInfo(String userId, String nickName) {
        inputLayout.addRemind(new PersonData(userId, nickName));
    }

    public void exitChat() {
        chatInfo = null;
    }

    private TIMConversation getConversation() {
        return TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
    }

    /** One-to-one messages first pass the app's black list check; a blocked one fails. */
    private void sendMessage(final MessageInfo msg, final boolean retry) {
        if (chatInfo == null) {
            return;
        }
        msg.setGroup(chatInfo.getType() == TIMConversationType.Group);
        msg.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry) {
            messageLayout.addMessage(msg);
        }
        if (chatInfo.getType() == TIMConversationType.Group) {
            deliver(msg);
            return;
        }
        C2CChatManagerKit.getInstance().checkBlack(new C2CChatManagerKit.CheckBlackCallback() {
            @Override
            public void check(boolean isBlock) {
                if (isBlock) {
                    msg.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                    messageLayout.refresh();
                } else {
                    deliver(msg);
                }
            }
        });
    }

    private void deliver(final MessageInfo msg) {
        if (chatInfo == null) {
            return;
        }
        getConversation().sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                msg.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                messageLayout.refresh();
            }

            @Override
            public void onSuccess(TIMMessage message) {
                msg.setFromUser(message.getSender());
                msg.setMsgTime(message.timestamp());
                msg.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                messageLayout.refresh();
            }
        });
    }
}
