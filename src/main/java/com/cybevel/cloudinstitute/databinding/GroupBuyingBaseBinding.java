/*
 * Holds the views of a layout as public final fields: an app bar, a coordinator, a header frame, a
 * tab indicator, a view pager, a divider, a comment reply view, an empty-state view and a
 * customer-service button. It also holds two included bindings, blanceBottom4 and
 * groupBuyingHeader. GroupBuyingBindingImpl maps the inflated tree and passes every piece here in
 * one call. A layout change therefore needs matching changes to this constructor and to the
 * subclass casts.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class GroupBuyingBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomerServiceBtnView customerServiceBtn;
    @NonNull
    public final CommentReplyView commentReplyView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final JeaLightEmptyLayout lightEmptyLayout;
    @NonNull
    public final FixedIndicatorView fragmentTabmainIndicator;
    @NonNull
    public final FrameLayout frameLlHeader;
    /**
     * This is a child binding rather than a View; GroupBuyingBindingImpl forwards invalidation,
     * pending checks and execution to it.
     */
    @NonNull
    public final BlanceBottom4Binding blanceBottom4;
    @NonNull
    public final View line;
    @NonNull
    public final AppBarLayout profileAppBarLayout;
    /**
     * This is the second child binding. GroupBuyingBindingImpl maps its layout inside
     * frameLlHeader, slot 1 of its bindings array.
     */
    @NonNull
    public final ViewGroupbuyingHeaderBinding groupBuyingHeader;
    @NonNull
    public final ViewPager vpContent;

    /**
     * All eleven arguments are required in this order; two are child bindings and the rest are
     * views.
     */
    protected GroupBuyingBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomerServiceBtnView customerServiceBtn
            , CommentReplyView commentReplyView
            , CoordinatorLayout coordinator
            , JeaLightEmptyLayout lightEmptyLayout
            , FixedIndicatorView fragmentTabmainIndicator
            , FrameLayout frameLlHeader
            , BlanceBottom4Binding blanceBottom4
            , View line
            , AppBarLayout profileAppBarLayout
            , ViewGroupbuyingHeaderBinding groupBuyingHeader
            , ViewPager vpContent
            ) {
        super(bindingComponent, root, localFieldCount);
                this.customerServiceBtn = customerServiceBtn;
                this.commentReplyView = commentReplyView;
                this.coordinator = coordinator;
                this.lightEmptyLayout = lightEmptyLayout;
                this.fragmentTabmainIndicator = fragmentTabmainIndicator;
                this.frameLlHeader = frameLlHeader;
                this.blanceBottom4 = blanceBottom4;
                    // Each included binding goes to setContainedBinding() right after its field is set, once per
                    // include.
                    setContainedBinding(this.blanceBottom4);
                this.line = line;
                this.profileAppBarLayout = profileAppBarLayout;
                this.groupBuyingHeader = groupBuyingHeader;
                    setContainedBinding(this.groupBuyingHeader);
                this.vpContent = vpContent;
    }
}
