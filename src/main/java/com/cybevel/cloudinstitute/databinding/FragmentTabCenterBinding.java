/*
 * Holds the views of the "me" tab: avatar and name rows, three count rows, two parallel sets of
 * VIP badge views, two scroll containers of different types and an included item binding. The
 * abstract constructor takes forty-nine views and bindings after the three ViewDataBinding
 * arguments. It stores each one in a public final field and registers the included binding as
 * contained. A subclass must resolve the views from the inflated layout and pass them in exactly
 * this order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute.view.MyScrollView;
import com.cybevel.cloudinstitute.view.ReboundScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.text.GradientTextView;

/**
 * Holds the views of the "me" tab (fragment_tab_center).
 */
public abstract class FragmentTabCenterBinding extends ViewDataBinding {
    /**
     * The light empty layout comes first in the constructor, ahead of all image views.
     */
    @NonNull
    public final JeaLightEmptyLayout emptyLayoutCenter;
    @NonNull
    public final ImageView iconNext;
    /**
     * imgIconVip, linearVipIcon, relVipName, tvLevel, tvVipEntrance, tvVipGrade, tvVipIntroduce
     * and tvVipUserState each have a twin ending in 2. The twins are separate views, so updating
     * one set leaves the other unchanged.
     */
    @NonNull
    public final ImageView imgIconVip;
    @NonNull
    public final ImageView imgIconVip2;
    @NonNull
    public final ImageView imgNextTop;
    @NonNull
    public final ImageView imgVipAnimation;
    @NonNull
    public final AvatarView ivAvatar;
    /**
     * ivMooncard and ivTeacher are typed TextView despite the iv prefix the ImageView fields use,
     * so the matching layout views must be TextViews.
     */
    @NonNull
    public final TextView ivMooncard;
    @NonNull
    public final TextView ivTeacher;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final LinearLayout linearShadowContent;
    /**
     * relRootContainer is a RelativeLayout, yet its constructor position is twelfth, between
     * linearShadowContent and linearVipIcon, not among the other RelativeLayouts. A subclass must
     * pass it in that spot.
     */
    @NonNull
    public final RelativeLayout relRootContainer;
    @NonNull
    public final LinearLayout linearVipIcon;
    @NonNull
    public final LinearLayout linearVipIcon2;
    /**
     * The three count rows pair with tvAttentionCount, tvFansCount and tvTimelineCount further
     * down. The row is a LinearLayout and the number is a TextView.
     */
    @NonNull
    public final LinearLayout llAttentionCount;
    @NonNull
    public final LinearLayout llFansCount;
    @NonNull
    public final LinearLayout llTimelineCount;
    @NonNull
    public final LinearLayout llUserName;
    /**
     * Two scroll containers of different types are kept: reboundScrollView here and
     * scrollTabCenter as a MyScrollView, so code that scrolls one does not move the other.
     */
    @NonNull
    public final ReboundScrollView reboundScrollView;
    @NonNull
    public final RelativeLayout relMyScrollInner;
    @NonNull
    public final RelativeLayout relMyScrollRoot;
    @NonNull
    public final RelativeLayout relOnlyName;
    @NonNull
    public final RelativeLayout relVipContainer;
    @NonNull
    public final RelativeLayout relVipName;
    @NonNull
    public final RelativeLayout relVipName2;
    @NonNull
    public final RelativeLayout relVipOnlyShow;
    @NonNull
    public final RelativeLayout rlUnlogin;
    @NonNull
    public final RelativeLayout rlUserInfo;
    @NonNull
    public final MyScrollView scrollTabCenter;
    @NonNull
    public final TextView tvAttentionCount;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFastLogin;
    @NonNull
    public final TextView tvHost;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvLevel2;
    @NonNull
    public final TextView tvOnlyName;
    @NonNull
    public final TextView tvSchoolName;
    @NonNull
    public final TextView tvTimelineCount;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvVipEntrance;
    @NonNull
    public final TextView tvVipEntrance2;
    /**
     * Both grade fields use GradientTextView rather than plain TextView, so the layout must
     * declare that type for these two positions.
     */
    @NonNull
    public final GradientTextView tvVipGrade;
    @NonNull
    public final GradientTextView tvVipGrade2;
    @NonNull
    public final TextView tvVipIntroduce;
    @NonNull
    public final TextView tvVipIntroduce2;
    @NonNull
    public final TextView tvVipUserState;
    @NonNull
    public final TextView tvVipUserState2;
    /**
     * Held as a plain View, so any view type in the layout satisfies this position.
     */
    @NonNull
    public final View viewReboundPaddingTop;
    /**
     * The included item layout is kept as its own binding rather than as separate views, and comes
     * last in the constructor.
     */
    @NonNull
    public final TabCentreItemBinding tabCentreItemBinding;

    /**
     * Eighteen parameters are TextView, ten are RelativeLayout, seven are LinearLayout and six are
     * ImageView. A call that swaps two of the same kind compiles and silently fills the wrong
     * fields, so the order here is the contract with the subclass.
     */
    protected FragmentTabCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout emptyLayoutCenter
        , ImageView iconNext
        , ImageView imgIconVip
        , ImageView imgIconVip2
        , ImageView imgNextTop
        , ImageView imgVipAnimation
        , AvatarView ivAvatar
        , TextView ivMooncard
        , TextView ivTeacher
        , ImageView ivVip
        , LinearLayout linearShadowContent
        , RelativeLayout relRootContainer
        , LinearLayout linearVipIcon
        , LinearLayout linearVipIcon2
        , LinearLayout llAttentionCount
        , LinearLayout llFansCount
        , LinearLayout llTimelineCount
        , LinearLayout llUserName
        , ReboundScrollView reboundScrollView
        , RelativeLayout relMyScrollInner
        , RelativeLayout relMyScrollRoot
        , RelativeLayout relOnlyName
        , RelativeLayout relVipContainer
        , RelativeLayout relVipName
        , RelativeLayout relVipName2
        , RelativeLayout relVipOnlyShow
        , RelativeLayout rlUnlogin
        , RelativeLayout rlUserInfo
        , MyScrollView scrollTabCenter
        , TextView tvAttentionCount
        , TextView tvFansCount
        , TextView tvFastLogin
        , TextView tvHost
        , TextView tvLevel
        , TextView tvLevel2
        , TextView tvOnlyName
        , TextView tvSchoolName
        , TextView tvTimelineCount
        , TextView tvUserName
        , TextView tvVipEntrance
        , TextView tvVipEntrance2
        , GradientTextView tvVipGrade
        , GradientTextView tvVipGrade2
        , TextView tvVipIntroduce
        , TextView tvVipIntroduce2
        , TextView tvVipUserState
        , TextView tvVipUserState2
        , View viewReboundPaddingTop
        , TabCentreItemBinding tabCentreItemBinding
    ) {
        // localFieldCount goes to ViewDataBinding unchanged. It sizes the observed data fields,
        // not the forty-nine views that follow.
        super(bindingComponent, root, localFieldCount);
        this.emptyLayoutCenter = emptyLayoutCenter;
        this.iconNext = iconNext;
        this.imgIconVip = imgIconVip;
        this.imgIconVip2 = imgIconVip2;
        this.imgNextTop = imgNextTop;
        this.imgVipAnimation = imgVipAnimation;
        this.ivAvatar = ivAvatar;
        this.ivMooncard = ivMooncard;
        this.ivTeacher = ivTeacher;
        this.ivVip = ivVip;
        this.linearShadowContent = linearShadowContent;
        this.relRootContainer = relRootContainer;
        this.linearVipIcon = linearVipIcon;
        this.linearVipIcon2 = linearVipIcon2;
        this.llAttentionCount = llAttentionCount;
        this.llFansCount = llFansCount;
        this.llTimelineCount = llTimelineCount;
        this.llUserName = llUserName;
        this.reboundScrollView = reboundScrollView;
        this.relMyScrollInner = relMyScrollInner;
        this.relMyScrollRoot = relMyScrollRoot;
        this.relOnlyName = relOnlyName;
        this.relVipContainer = relVipContainer;
        this.relVipName = relVipName;
        this.relVipName2 = relVipName2;
        this.relVipOnlyShow = relVipOnlyShow;
        this.rlUnlogin = rlUnlogin;
        this.rlUserInfo = rlUserInfo;
        this.scrollTabCenter = scrollTabCenter;
        this.tvAttentionCount = tvAttentionCount;
        this.tvFansCount = tvFansCount;
        this.tvFastLogin = tvFastLogin;
        this.tvHost = tvHost;
        this.tvLevel = tvLevel;
        this.tvLevel2 = tvLevel2;
        this.tvOnlyName = tvOnlyName;
        this.tvSchoolName = tvSchoolName;
        this.tvTimelineCount = tvTimelineCount;
        this.tvUserName = tvUserName;
        this.tvVipEntrance = tvVipEntrance;
        this.tvVipEntrance2 = tvVipEntrance2;
        this.tvVipGrade = tvVipGrade;
        this.tvVipGrade2 = tvVipGrade2;
        this.tvVipIntroduce = tvVipIntroduce;
        this.tvVipIntroduce2 = tvVipIntroduce2;
        this.tvVipUserState = tvVipUserState;
        this.tvVipUserState2 = tvVipUserState2;
        this.viewReboundPaddingTop = viewReboundPaddingTop;
        this.tabCentreItemBinding = tabCentreItemBinding;
        // Makes this binding the container of the item binding, so the child's rebind requests
        // pass through this one instead of being scheduled on their own. The call comes after the
        // field assignment because it takes the stored field.
        setContainedBinding(this.tabCentreItemBinding);
    }
}
