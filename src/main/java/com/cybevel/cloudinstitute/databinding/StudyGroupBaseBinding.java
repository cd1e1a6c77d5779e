/*
 * Abstract binding that exposes the study group screen's create-group image, empty-state layout,
 * tab layout and view pager as final fields, for a subclass to supply from its mapped views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Base class for the layout file.
 */
public abstract class StudyGroupBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final JeaLightEmptyLayout newsEmptyLayout;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ImageView ivCreateGroup;

    /**
     * Subclasses must pass views in this parameter order, which puts ivCreateGroup first, unlike
     * the field order above.
     */
    protected StudyGroupBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                , ImageView ivCreateGroup
            , JeaLightEmptyLayout newsEmptyLayout
            , XTabLayout tabLayout
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCreateGroup = ivCreateGroup;
        this.newsEmptyLayout = newsEmptyLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
