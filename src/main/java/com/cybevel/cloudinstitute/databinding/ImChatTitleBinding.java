/*
 * Abstract holder for the chat title binding: a concrete subclass finds the title TextView and
 * passes it here with its local field count, and this constructor only stores it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of the chat title (activity_im_chat_title).
 */
public abstract class ImChatTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected ImChatTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
