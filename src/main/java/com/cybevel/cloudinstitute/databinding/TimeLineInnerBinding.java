/*
 * Keeps the tab's TextView and ViewPager as public final fields; the constructor hands the
 * component, root and observed-field count to ViewDataBinding, then stores both views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of the essential timeline tab (fragment_tag_time_line_inner1).
 */
public abstract class TimeLineInnerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTip;
    /**
     * The ViewPager shows nothing until a PagerAdapter is set on it.
     */
    @NonNull
    public final ViewPager viewPager;

    protected TimeLineInnerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvTip
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTip = tvTip;
        this.viewPager = viewPager;
    }
}
