/*
 * Holds the views of a layout as public final fields: a title bar, a back image, an invite text,
 * an app bar, a header frame, a group-name text, a tab indicator, a view pager, a divider, a
 * comment reply view, an empty-state view and a customer-service button. It also holds
 * blanceBottom3, an included layout's binding. It has every CommentBaseBinding field plus four
 * more, but the two classes share no supertype except ViewDataBinding. ProfileBindingImpl maps the
 * inflated tree and passes each piece to the constructor once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomerServiceBtnView customerServiceBtn;
    @NonNull
    public final ConstraintLayout clTitleBar;
    @NonNull
    public final CommentReplyView commentReplyView;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FixedIndicatorView fragmentTabmainIndicator;
    @NonNull
    public final FrameLayout frameLlHeader;
    /**
     * This is the one field that is a child binding rather than a View; ProfileBindingImpl
     * forwards invalidateAll(), hasPendingBindings() and executeBindings() to it.
     */
    @NonNull
    public final BargainBaseBinding blanceBottom3;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final View line;
    @NonNull
    public final AppBarLayout profileAppBarLayout;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvInviteFriends;
    @NonNull
    public final ViewPager vpContent;

    /**
     * The thirteen arguments come in a fixed order. tvGroupName and tvInviteFriends are both
     * TextView, so swapping them at the call site still compiles.
     */
    protected ProfileBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomerServiceBtnView customerServiceBtn
            , ConstraintLayout clTitleBar
            , CommentReplyView commentReplyView
            , JeaEmptyLayout emptyLayout
            , FixedIndicatorView fragmentTabmainIndicator
            , FrameLayout frameLlHeader
            , BargainBaseBinding blanceBottom3
            , ImageView ivBack
            , View line
            , AppBarLayout profileAppBarLayout
            , TextView tvGroupName
            , TextView tvInviteFriends
            , ViewPager vpContent
            ) {
        super(bindingComponent, root, localFieldCount);
                this.customerServiceBtn = customerServiceBtn;
                this.clTitleBar = clTitleBar;
                this.commentReplyView = commentReplyView;
                this.emptyLayout = emptyLayout;
                this.fragmentTabmainIndicator = fragmentTabmainIndicator;
                this.frameLlHeader = frameLlHeader;
                this.blanceBottom3 = blanceBottom3;
                    // Only blanceBottom3, the included binding, is passed to setContainedBinding(), right after it
                    // is assigned.
                    setContainedBinding(this.blanceBottom3);
                this.ivBack = ivBack;
                this.line = line;
                this.profileAppBarLayout = profileAppBarLayout;
                this.tvGroupName = tvGroupName;
                this.tvInviteFriends = tvInviteFriends;
                this.vpContent = vpContent;
    }
}
