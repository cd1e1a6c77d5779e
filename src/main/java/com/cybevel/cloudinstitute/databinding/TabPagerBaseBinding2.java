/*
 * Abstract binding for a title bar with a back button and title text above a tab layout and view
 * pager, holding those views for a subclass to pass in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Base class for the layout file.
 */
public abstract class TabPagerBaseBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order (back button, title bar, tab layout, title, pager) is the order
     * subclasses must pass casts in, and it differs from the field order.
     */
    protected TabPagerBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageButton backButton
            , RelativeLayout titleBar
            , XTabLayout tabLayout
            , TextView tvTitle
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
