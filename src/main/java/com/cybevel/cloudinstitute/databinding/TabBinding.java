/*
 * Holds a tab layout and a ViewPager that a subclass finds in an inflated layout and passes to the
 * constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class TabBinding extends ViewDataBinding {

    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Both views are stored as given, and localFieldCount goes straight to ViewDataBinding.
     */
    protected TabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               XTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
