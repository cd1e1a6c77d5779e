/*
 * Holds typed references to the views of a screen with a pull-to-refresh list, an empty and error
 * area, a comment input bar with a send button, and a nested title bar binding. A subclass
 * collects the views and passes them to the protected constructor. The constructor stores each
 * view in a final field, so callers reach the views without looking them up by id.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * @title 提问/回复Binding
 */
public abstract class ActivityQuestionDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final EditText commentEdit;

    @NonNull
    public final JeaEmptyLayout errorLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final RelativeLayout centerAddLayout;

    @NonNull
    public final PullToRefreshListView listView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout sendCommentLayout;

    @NonNull
    public final TitlebarLayoutBinding titleBarLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * localFieldCount is the number of observed slots the superclass reserves. The caller's casts
     * decide which view lands in which field.
     */
    protected ActivityQuestionDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView sendButton, EditText commentEdit, JeaEmptyLayout errorLayout, ImageView emptyImage, View dividerLine, RelativeLayout centerAddLayout, PullToRefreshListView listView, RelativeLayout rootLayout, RelativeLayout sendCommentLayout, TitlebarLayoutBinding titleBarLayout, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.commentEdit = commentEdit;
        this.errorLayout = errorLayout;
        this.emptyImage = emptyImage;
        this.dividerLine = dividerLine;
        this.centerAddLayout = centerAddLayout;
        this.listView = listView;
        this.rootLayout = rootLayout;
        this.sendCommentLayout = sendCommentLayout;
        this.titleBarLayout = titleBarLayout;
        // Registers the title bar binding as contained in this one, so its rebind requests go
        // through this parent. This call reads the field, so it must come after the assignment.
        setContainedBinding(this.titleBarLayout);
        this.emptyText = emptyText;
    }
}
