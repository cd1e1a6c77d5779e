/*
 * Holds final references to the views of a comment list layout. These are a pull-to-refresh list,
 * a comment reply view, an empty-state layout with its image, texts and add button, and a bottom
 * bar with message and pay buttons. A concrete subclass looks up each view and passes it to the
 * protected constructor. The constructor forwards the root and localFieldCount to ViewDataBinding
 * and then stores every view. The fields are public so screens can reach the views directly;
 * nothing here is bound to data or changes after construction.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class CommentListBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout centerAddLayout;

    /**
     * Receives the layout root itself, because the subclass passes slot 0 here; there is no
     * separate private root field.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button addAskButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView emptyTipText;

    @NonNull
    public final TextView messageButton;

    @NonNull
    public final TextView payButton;

    @NonNull
    public final CommentReplyView commentReplyView;

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;

    @NonNull
    public final ImageView emptyImage;

    /**
     * Typed as the pull-to-refresh library's list view rather than ListView, so the view in the
     * layout must be that class or the subclass cast fails.
     */
    @NonNull
    public final PullToRefreshListView listView;

    protected CommentListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout bottomLayout
            , Button addAskButton
            , TextView messageButton
            , TextView payButton
            , CommentReplyView commentReplyView
            , JeaLightEmptyLayout emptyLayout
            , ImageView emptyImage
            , PullToRefreshListView listView
            , RelativeLayout centerAddLayout
            , RelativeLayout rootLayout
            , TextView emptyText
            , TextView emptyTipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.addAskButton = addAskButton;
        this.messageButton = messageButton;
        this.payButton = payButton;
        this.commentReplyView = commentReplyView;
        this.emptyLayout = emptyLayout;
        this.emptyImage = emptyImage;
        this.listView = listView;
        this.centerAddLayout = centerAddLayout;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.emptyTipText = emptyTipText;
    }

}
