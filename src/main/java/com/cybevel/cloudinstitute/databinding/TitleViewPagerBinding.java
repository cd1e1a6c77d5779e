/*
 * Holds typed references to a screen with a TitleBar and a ViewPager inside a RelativeLayout
 * content area. The protected constructor sets them once from views a subclass collects. The class
 * keeps no variables or nested bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * @title viewPager布局
 */
public abstract class TitleViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ViewPager viewPager;

    protected TitleViewPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TitleBar titleBar, RelativeLayout contentLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
    }
}
