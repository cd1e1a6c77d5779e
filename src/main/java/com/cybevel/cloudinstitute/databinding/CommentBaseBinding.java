/*
 * Holds the views of a layout as public final fields: an app bar, a header frame, a group-name
 * text, a tab indicator, a view pager, a divider, a comment reply view and an empty-state view. It
 * also holds blanceBottom3, the binding of an included layout. ActivityGroupBuyingActivityBinding
 * builds it by mapping the inflated view tree and passing each piece here, and the fields are set
 * once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class CommentBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CommentReplyView commentReplyView;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FixedIndicatorView fragmentTabmainIndicator;
    @NonNull
    public final FrameLayout frameLlHeader;
    /**
     * This is not a View but the child binding of the included layout.
     * ActivityGroupBuyingActivityBinding forwards invalidateAll(), hasPendingBindings() and
     * executeBindings() to it.
     */
    @NonNull
    public final BargainBaseBinding blanceBottom3;
    @NonNull
    public final View line;
    @NonNull
    public final AppBarLayout profileAppBarLayout;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final ViewPager vpContent;

    /**
     * The arguments are stored without null checks, so a subclass must pass them in exactly this
     * order, matching the casts it makes on its bindings array.
     */
    protected CommentBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , CommentReplyView commentReplyView
            , JeaEmptyLayout emptyLayout
            , FixedIndicatorView fragmentTabmainIndicator
            , FrameLayout frameLlHeader
            , BargainBaseBinding blanceBottom3
            , View line
            , AppBarLayout profileAppBarLayout
            , TextView tvGroupName
            , ViewPager vpContent
            ) {
        super(bindingComponent, root, localFieldCount);
                this.commentReplyView = commentReplyView;
                this.emptyLayout = emptyLayout;
                this.fragmentTabmainIndicator = fragmentTabmainIndicator;
                this.frameLlHeader = frameLlHeader;
                this.blanceBottom3 = blanceBottom3;
                    // Only the included binding is passed to setContainedBinding(), and only after its field is
                    // assigned. Plain views are not.
                    setContainedBinding(this.blanceBottom3);
                this.line = line;
                this.profileAppBarLayout = profileAppBarLayout;
                this.tvGroupName = tvGroupName;
                this.vpContent = vpContent;
    }
}
