// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IMListener;

/** The conversation screen: a title bar over the conversation list, which follows changes. */
public class ConversationLayout extends LinearLayout {

    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;
    private IMListener imListener;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            conversationList.setDataProvider(ConversationManagerKit.getInstance().getProvider());
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        conversationList = new ConversationListLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        conversationList.setOnDeleteListener(new ConversationListLayout.OnDeleteListener() {
            @Override
            public void onDelete(ConversationInfo info) {
                ConversationManagerKit.getInstance().deleteConversation(info);
                if (imListener != null) {
                    imListener.delete(info.getId());
                }
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void setOnIMListener(IMListener listener) {
        imListener = listener;
    }

    /** Loads the user's conversations; {@code kefuIdentifier} marks the customer service one. */
    public void initDefault(String userId, int defaultAvatar, String kefuIdentifier, final IUIKitCallBack callback) {
        conversationList.setDefaultAvatar(defaultAvatar);
        ConversationManagerKit manager = ConversationManagerKit.getInstance();
        if (kefuIdentifier != null) {
            manager.setConversationTitle(kefuIdentifier, null, true);
        }
        manager.loadConversation(userId, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                conversationList.setDataProvider((ConversationProvider) data);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(module, errCode, errMsg);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().addChangeListener(refresh);
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().removeChangeListener(refresh);
        super.onDetachedFromWindow();
    }
}
