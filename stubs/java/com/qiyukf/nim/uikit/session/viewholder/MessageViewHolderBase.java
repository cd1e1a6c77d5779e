// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/** Base of the message bubbles: inflates the content layout once, then binds each message to it. */
public abstract class MessageViewHolderBase {

    protected Context context;
    protected IMMessage message;
    private View contentView;

    protected abstract int getContentLayoutId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Background of a received bubble; 0 for none. */
    protected abstract int leftBackground();

    /** Background of a sent bubble; 0 for none. */
    protected abstract int rightBackground();

    public View getView(ViewGroup parent) {
        if (contentView == null) {
            context = parent.getContext();
            contentView = LayoutInflater.from(context).inflate(getContentLayoutId(), parent, false);
            inflateContentView();
        }
        return contentView;
    }

    public void bind(IMMessage message) {
        this.message = message;
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (background != 0) {
            contentView.setBackgroundResource(background);
        }
        bindContentView();
    }

    protected View findView(int id) {
        return contentView.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message != null && message.isReceived();
    }

    /** Session of the bound message; no customer service session is ever opened here. */
    protected long getMessageSessionId() {
        return 0;
    }
}
