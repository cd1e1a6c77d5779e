/*
 * Holds final references to a comment entry area: an edit field, a send control, a divider line,
 * the outer container and the layout that holds the input. A subclass resolves these views and
 * passes them by position to the protected constructor, which stores each one once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CommentSendBinding extends ViewDataBinding {
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final EditText editComment;
    @NonNull
    public final View lineView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final LinearLayout sendCommentLayout;

    /**
     * sendButton is typed as TextView rather than Button, so any TextView can be passed in that
     * position.
     */
    protected CommentSendBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView sendButton, EditText editComment, View lineView, RelativeLayout containerLayout
        , LinearLayout sendCommentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.editComment = editComment;
        this.lineView = lineView;
        this.containerLayout = containerLayout;
        this.sendCommentLayout = sendCommentLayout;
    }
}
