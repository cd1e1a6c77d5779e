/*
 * Declares final references to a tab screen's views: an indicator, a content pager, a row
 * container with two text views, two line views, and an empty layout. The constructor stores its
 * positional arguments in that order. The subclass decides which found view fills each field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.viewpager.NoScrollViewPager;

public abstract class TabIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout emptyLayout;

    @NonNull
    public final FixedIndicatorView indicator;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final View viewLineFirst;

    @NonNull
    public final View viewLineSecond;

    @NonNull
    public final NoScrollViewPager contentViewPager;


    /**
     * Two TextView parameters and two View parameters sit side by side. The subclass must pass
     * them in exactly this order, because a swap still compiles.
     */
    protected TabIndicatorBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaEmptyLayout emptyLayout
            , FixedIndicatorView indicator
            , LinearLayout container
            , TextView textFirst
            , TextView textSecond
            , View viewLineFirst
            , View viewLineSecond
            , NoScrollViewPager contentViewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.indicator = indicator;
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.viewLineFirst = viewLineFirst;
        this.viewLineSecond = viewLineSecond;
        this.contentViewPager = contentViewPager;
    }
}
