/*
 * Holds the views of the conversation list screen: a ConversationLayout from the imported IM UI
 * kit, a LinearLayout kept as emptyView and a JeaLightEmptyLayout kept as loadingTip. A subclass
 * resolves the three views and passes them in this order. The constructor hands localFieldCount to
 * ViewDataBinding and stores each view in a public final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

/**
 * Holds the views of the conversation list (activity_im_conversation).
 */
public abstract class FragmentImConversationBinding extends ViewDataBinding {
    @NonNull
    public final ConversationLayout conversationLayout;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final JeaLightEmptyLayout loadingTip;

    protected FragmentImConversationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConversationLayout conversationLayout
        , LinearLayout emptyView
        , JeaLightEmptyLayout loadingTip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.conversationLayout = conversationLayout;
        this.emptyView = emptyView;
        this.loadingTip = loadingTip;
    }
}
