/*
 * Holds typed, non-null references to the five named child views of a timeline detail item layout:
 * user info, comment content, upvote and reply bar, vertical comment widget and bottom divider.
 * The abstract class only stores what its constructor receives. A concrete subclass finds each
 * view and passes it in, along with the binding component, root view and count of observed local
 * fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;
import com.cybevel.cloudinstitute.view.widgets.VerticalCommentWidget;

public abstract class ActivityTimelineDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final CommentAllContentView commentAllView;
    @NonNull
    public final CommentUpVoteReplyView commentUpVoteReply;
    @NonNull
    public final UserInfoView userInfoView;
    @NonNull
    public final VerticalCommentWidget verticalCommentWidget;
    @NonNull
    public final View viewLineBottom;

    /**
     * Each view is stored exactly as passed. A subclass must supply them in this parameter order,
     * whatever lookup slot each view came from.
     */
    protected ActivityTimelineDetailItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CommentAllContentView commentAllView, CommentUpVoteReplyView commentUpVoteReply, UserInfoView userInfoView, VerticalCommentWidget verticalCommentWidget, View viewLineBottom) {
        super(bindingComponent, root, localFieldCount);
        this.commentAllView = commentAllView;
        this.commentUpVoteReply = commentUpVoteReply;
        this.userInfoView = userInfoView;
        this.verticalCommentWidget = verticalCommentWidget;
        this.viewLineBottom = viewLineBottom;
    }
}
