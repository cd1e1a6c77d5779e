/*
 * Holds fifteen views of a collapsing-toolbar screen: a CoordinatorLayout with an AppBarLayout and
 * CollapsingToolbarLayout, a Toolbar with a title and images, a tab layout, a ViewPager, an
 * empty-state view and a countdown text. The fields are final and public and are set once by the
 * constructor from views a concrete subclass has already found. Nothing here reads or changes
 * them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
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

/**
 * Holds the views of the simulation exam guide screen (activity_simulation).
 */
public abstract class ActivitySimulationBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final JeaLightEmptyLayout emptySimulation;
    @NonNull
    public final ImageView imgBackWhite;
    @NonNull
    public final ImageView imgSimulationBack;
    @NonNull
    public final AppBarLayout mainAppbar;
    @NonNull
    public final ImageView mainBackdrop;
    @NonNull
    public final CollapsingToolbarLayout mainCollapsing;
    @NonNull
    public final RelativeLayout relSimulationGuide;
    @NonNull
    public final RelativeLayout relTitleSelf;
    @NonNull
    public final XTabLayout tabLayoutSimulationGuide;
    @NonNull
    public final ImageView toolBarImg;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvCountDownActivity;
    @NonNull
    public final ViewPager vpSimulationGuide;

    /**
     * Parameters run in field order, alphabetical by name, so a subclass must pass each view in
     * that position. Adjacent same-typed ones, such as imgBackWhite and imgSimulationBack or the
     * two RelativeLayouts, would still compile if swapped.
     */
    protected ActivitySimulationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CoordinatorLayout coordinatorLayout
        , JeaLightEmptyLayout emptySimulation
        , ImageView imgBackWhite
        , ImageView imgSimulationBack
        , AppBarLayout mainAppbar
        , ImageView mainBackdrop
        , CollapsingToolbarLayout mainCollapsing
        , RelativeLayout relSimulationGuide
        , RelativeLayout relTitleSelf
        , XTabLayout tabLayoutSimulationGuide
        , ImageView toolBarImg
        , Toolbar toolbar
        , TextView toolbarTitle
        , TextView tvCountDownActivity
        , ViewPager vpSimulationGuide
    ) {
        // localFieldCount goes unchanged to ViewDataBinding; the views are stored only after it
        // returns, so base-class code sees these fields unset.
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.emptySimulation = emptySimulation;
        this.imgBackWhite = imgBackWhite;
        this.imgSimulationBack = imgSimulationBack;
        this.mainAppbar = mainAppbar;
        this.mainBackdrop = mainBackdrop;
        this.mainCollapsing = mainCollapsing;
        this.relSimulationGuide = relSimulationGuide;
        this.relTitleSelf = relTitleSelf;
        this.tabLayoutSimulationGuide = tabLayoutSimulationGuide;
        this.toolBarImg = toolBarImg;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvCountDownActivity = tvCountDownActivity;
        this.vpSimulationGuide = vpSimulationGuide;
    }
}
