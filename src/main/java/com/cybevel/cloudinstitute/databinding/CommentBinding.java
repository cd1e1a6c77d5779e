/*
 * Holds final references to the five views of one comment layout: user info, the full comment
 * content, the upvote-and-reply view, a vertical comment widget and a bottom divider line. A
 * subclass finds these views and passes them to the protected constructor, which stores each one
 * once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;
import com.cybevel.cloudinstitute.view.widgets.VerticalCommentWidget;

public abstract class CommentBinding extends ViewDataBinding {
    @NonNull
    public final CommentAllContentView commentAllView;
    @NonNull
    public final CommentUpVoteReplyView commentUpVoteReplyView;
    @NonNull
    public final UserInfoView userInfoView;
    @NonNull
    public final VerticalCommentWidget verticalCommentWidget;
    @NonNull
    public final View viewLineBottom;

    /**
     * Arguments are positional, so a subclass must pass the views in this order; the bottom line
     * is typed only as View, so any view type is accepted in that position.
     */
    protected CommentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CommentAllContentView commentAllView, CommentUpVoteReplyView commentUpVoteReplyView
        , UserInfoView userInfoView, VerticalCommentWidget verticalCommentWidget, View viewLineBottom) {
        super(bindingComponent, root, localFieldCount);
        this.commentAllView = commentAllView;
        this.commentUpVoteReplyView = commentUpVoteReplyView;
        this.userInfoView = userInfoView;
        this.verticalCommentWidget = verticalCommentWidget;
        this.viewLineBottom = viewLineBottom;
    }
}
