// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.View;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/** Base of the message bubbles; no customer service session is opened here, so none is inflated or bound. */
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
