/*
 * Declares final references to the views of a learning-report screen. The screen is built on a
 * coordinator layout with a collapsing app bar, a backdrop, a toolbar with two pairs of icon and
 * more buttons, a tab bar over a view pager, and a light empty layout. The constructor only stores
 * its eighteen positional arguments, so each field holds whichever view the subclass passes in
 * that position.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class LearnReportBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;

    @NonNull
    public final ImageView imgBackdropPlaceholder;

    /**
     * Typed as a plain View, so a view of any kind can fill this field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout relBackdrop;

    /**
     * The subclass passes the layout's root view into this field.
     */
    @NonNull
    public final RelativeLayout relHeader;

    @NonNull
    public final RelativeLayout relTabBar;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final ImageView imgToolbarIcon;

    @NonNull
    public final ImageView imgToolbarIconSecond;

    @NonNull
    public final ImageView imgToolbarMore;

    /**
     * Written with a fully qualified name, but it is the same ImageView type as the other icon
     * fields.
     */
    @NonNull
    public final android.widget.ImageView imgToolbarMoreSecond;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ViewPager viewPager;


    /**
     * Several parameters share a type, such as ImageView or RelativeLayout. A swap between two of
     * them still compiles and only shows up when the screen runs, so the subclass call must keep
     * exactly this order.
     */
    protected LearnReportBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , ImageView imgBackground
            , CollapsingToolbarLayout collapsingLayout
            , CoordinatorLayout coordinatorLayout
            , JeaLightEmptyLayout emptyLayout
            , ImageView imgBackdropPlaceholder
            , View divider
            , RelativeLayout relBackdrop
            , RelativeLayout relHeader
            , RelativeLayout relTabBar
            , XTabLayout tabLayout
            , ImageView imgToolbarIcon
            , ImageView imgToolbarIconSecond
            , ImageView imgToolbarMore
            , ImageView imgToolbarMoreSecond
            , Toolbar toolbar
            , TextView toolbarTitle
            , ViewPager viewPager
    ) {
        // The base class is set up first. Each field is then assigned once and, being final, never
        // changes.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.imgBackground = imgBackground;
        this.collapsingLayout = collapsingLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyLayout = emptyLayout;
        this.imgBackdropPlaceholder = imgBackdropPlaceholder;
        this.divider = divider;
        this.relBackdrop = relBackdrop;
        this.relHeader = relHeader;
        this.relTabBar = relTabBar;
        this.tabLayout = tabLayout;
        this.imgToolbarIcon = imgToolbarIcon;
        this.imgToolbarIconSecond = imgToolbarIconSecond;
        this.imgToolbarMore = imgToolbarMore;
        this.imgToolbarMoreSecond = imgToolbarMoreSecond;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }
}
