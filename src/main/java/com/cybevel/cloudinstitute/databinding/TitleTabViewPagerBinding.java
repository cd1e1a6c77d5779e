/*
 * Holds typed references to a screen with a TitleBar, an XTabLayout and a ViewPager inside a
 * RelativeLayout content area. The protected constructor stores the views a subclass collects.
 * There is no nested binding or variable, so these fields are the whole state.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * @title viewPager布局
 */
public abstract class TitleTabViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The views are stored as given, so the caller's argument order decides which view each field
     * refers to.
     */
    protected TitleTabViewPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TitleBar titleBar, RelativeLayout contentLayout, XTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
