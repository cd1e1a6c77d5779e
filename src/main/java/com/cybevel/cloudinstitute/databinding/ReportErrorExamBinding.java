/*
 * Holds typed references to a tabbed pager screen: an XTabLayout and a ViewPager inside a content
 * RelativeLayout, plus a light empty-state layout. The protected constructor stores the views a
 * subclass collects. There are no nested bindings or variables.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * @title 最近报错题布局
 */
public abstract class ReportErrorExamBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Every view is stored as given. The caller's casts enforce the types, and the argument order
     * decides the fields.
     */
    protected ReportErrorExamBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaLightEmptyLayout emptyLayout, RelativeLayout contentLayout, XTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
