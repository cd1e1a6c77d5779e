/*
 * Exposes a back icon, a DrawerLayout and a ViewPager as final fields for a subclass to fill
 * through the protected constructor, which first hands the binding component, root and
 * localFieldCount to ViewDataBinding. Nothing here configures the drawer or the pager; the fields
 * only give callers typed access to views the subclass has found.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the views of the exam point screen (activity_exam_point_wrap).
 */
public abstract class ExamPointBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ViewPager viewPager;

    protected ExamPointBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backView
        , DrawerLayout drawerLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backView = backView;
        this.drawerLayout = drawerLayout;
        this.viewPager = viewPager;
    }
}
