// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.tim.uikit.MessageDialog;
import com.tencent.qcloud.tim.uikit.OnImageItemClickListener;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMJoinGroupData;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/** The message list of a chat: a RecyclerView with a {@link MessageListAdapter}. */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** Actions of the message dialog: resend a message, delete the message at a data index. */
    public interface OnPopActionClickListener {
        void onSendMessageClick(MessageInfo msg, boolean retry);

        void onDeleteMessageClick(int position, MessageInfo msg);
    }

    /** A tap on a study group invitation. */
    public interface OnRequestJoinGroupListener {
        void onRequestJoinGroup(CustomIMJoinGroupData requestGroup, MessageInfo messageInfo);
    }

    private final MessageListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnPopActionClickListener onPopActionClickListener;
    private OnImageItemClickListener onImageItemClickListener;
    private OnRequestJoinGroupListener onRequestJoinGroupListener;
    private int avatarRes;
    private int avatarRadius;
    private Drawable chatTimeBubble;
    private int chatTimeFontColor = Color.GRAY;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageListAdapter(this);
        setAdapter(adapter);
    }

    public void setAvatar(int resId) {
        avatarRes = resId;
        adapter.notifyDataSetChanged();
    }

    int getAvatar() {
        return avatarRes;
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    int getAvatarRadius() {
        return avatarRadius;
    }

    public void setChatTimeBubble(Drawable bubble) {
        chatTimeBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    Drawable getChatTimeBubble() {
        return chatTimeBubble;
    }

    public void setChatTimeFontColor(int color) {
        chatTimeFontColor = color;
        adapter.notifyDataSetChanged();
    }

    int getChatTimeFontColor() {
        return chatTimeFontColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        onPopActionClickListener = listener;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        onImageItemClickListener = listener;
    }

    OnImageItemClickListener getOnImageItemClickListener() {
        return onImageItemClickListener;
    }

    public void setOnRequestJoinGroupListener(OnRequestJoinGroupListener listener) {
        onRequestJoinGroupListener = listener;
    }

    OnRequestJoinGroupListener getOnRequestJoinGroupListener() {
        return onRequestJoinGroupListener;
    }

    /** The dialog of actions for the message at data index {@code position}. */
    public void showDialog(View view, int position, MessageInfo messageInfo) {
        new MessageDialog(getContext(), view, position, messageInfo, onPopActionClickListener).show();
    }

    public void setMessages(List<MessageInfo> messages) {
        adapter.setDataSource(messages);
        scrollToEnd();
    }

    public void addMessage(MessageInfo msg) {
        adapter.addMessage(msg);
        scrollToEnd();
    }

    public void removeMessage(MessageInfo msg) {
        adapter.removeMessage(msg);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void scrollToEnd() {
        scrollToPosition(adapter.getItemCount() - 1);
    }
}
