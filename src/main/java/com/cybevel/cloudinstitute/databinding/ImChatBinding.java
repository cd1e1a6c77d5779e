/*
 * Abstract holder for the chat screen's binding: a concrete subclass maps the layout, then passes
 * the ChatLayout and its local field count here, and the constructor stores the view in a public
 * final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Holds the views of the chat screen (activity_im_chat).
 */
public abstract class ImChatBinding extends ViewDataBinding {
    @NonNull
    public final ChatLayout chatLayout;

    protected ImChatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ChatLayout chatLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chatLayout = chatLayout;
    }
}
