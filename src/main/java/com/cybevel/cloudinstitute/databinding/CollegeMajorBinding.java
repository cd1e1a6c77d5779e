/*
 * Holds public, final references to the views of a college-and-major screen layout: an app bar,
 * toolbar, tab strip and view pager inside a coordinator root, plus the image, text and layout
 * views shown around them. A subclass finds those views in the inflated hierarchy and hands them
 * to the protected constructor, which stores each one once, so the references never change for the
 * life of the binding. Callers read the fields directly instead of searching the view tree.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class CollegeMajorBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView schoolIconImage;
    @NonNull
    public final ImageView simulationBackImage;
    @NonNull
    public final RelativeLayout tabRelativeLayout;
    @NonNull
    public final RelativeLayout noCollegeLayout;
    @NonNull
    public final RelativeLayout titleSelfLayout;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView chooseNowText;
    @NonNull
    public final TextView majorNameText;
    @NonNull
    public final TextView schoolNameText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView whiteBackImage;
    @NonNull
    public final TextView toolbarTitleText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameter order is not the field order, and a subclass passes views by position, so it
     * must follow this list exactly; two arguments of the same type, such as the four TextViews or
     * the three ImageViews, would swap without any compile error.
     */
    protected CollegeMajorBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, ImageView iconImage, Toolbar toolbar, TextView toolbarTitleText
        , CoordinatorLayout coordinatorLayout, JeaLightEmptyLayout emptyLayout, ImageView whiteBackImage
        , ImageView schoolIconImage, ImageView simulationBackImage, RelativeLayout tabRelativeLayout
        , RelativeLayout noCollegeLayout, RelativeLayout titleSelfLayout, XTabLayout tabLayout
        , TextView changeText, TextView chooseNowText, TextView majorNameText, TextView schoolNameText
        , ViewPager viewPager) {
        // The base class receives the root and the count of observable local fields before any
        // view is stored.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyLayout = emptyLayout;
        this.whiteBackImage = whiteBackImage;
        this.schoolIconImage = schoolIconImage;
        this.simulationBackImage = simulationBackImage;
        this.tabRelativeLayout = tabRelativeLayout;
        this.noCollegeLayout = noCollegeLayout;
        this.titleSelfLayout = titleSelfLayout;
        this.tabLayout = tabLayout;
        this.changeText = changeText;
        this.chooseNowText = chooseNowText;
        this.majorNameText = majorNameText;
        this.schoolNameText = schoolNameText;
        this.viewPager = viewPager;
    }
}
