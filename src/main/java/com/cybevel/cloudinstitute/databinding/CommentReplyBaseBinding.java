/*
 * Abstract holder for eleven reply-bar views. A subclass finds them in the inflated layout and
 * hands them to the constructor, which stores each in a public final field so callers can reach
 * the views directly. It keeps no binding state of its own; dirty flags and rebinding belong to
 * ViewDataBinding and the subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the reply bar views of the article detail screen (activity_yidian_article_detail).
 */
public abstract class CommentReplyBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnReplyComment;
    @NonNull
    public final EditText editReplyComment;
    @NonNull
    public final ImageView ivRedEnvelope;
    @NonNull
    public final RelativeLayout relChange;
    @NonNull
    public final RelativeLayout relEdit;
    @NonNull
    public final RelativeLayout relUpVote;
    @NonNull
    public final RelativeLayout rlReply;
    @NonNull
    public final TextView tvChallenge;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvReplyCommit;

    /**
     * Arguments must arrive in exactly this order. Several share a type (four RelativeLayouts,
     * four TextViews), so a swapped argument would still compile but wire the wrong view to a
     * field.
     */
    protected CommentReplyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnReplyComment
        , EditText editReplyComment
        , ImageView ivRedEnvelope
        , RelativeLayout relChange
        , RelativeLayout relEdit
        , RelativeLayout relUpVote
        , RelativeLayout rlReply
        , TextView tvChallenge
        , TextView tvComment
        , TextView tvCommentCount
        , TextView tvReplyCommit
    ) {
        // The superclass is set up before the fields are stored, and localFieldCount passes
        // straight through.
        super(bindingComponent, root, localFieldCount);
        this.btnReplyComment = btnReplyComment;
        this.editReplyComment = editReplyComment;
        this.ivRedEnvelope = ivRedEnvelope;
        this.relChange = relChange;
        this.relEdit = relEdit;
        this.relUpVote = relUpVote;
        this.rlReply = rlReply;
        this.tvChallenge = tvChallenge;
        this.tvComment = tvComment;
        this.tvCommentCount = tvCommentCount;
        this.tvReplyCommit = tvReplyCommit;
    }
}
