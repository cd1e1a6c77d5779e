/*
 * Holds a fixed indicator and a ViewPager for a subclass that finds them in a layout and passes
 * both to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.indicator.view.indicator.FixedIndicatorView;

public abstract class IndicatorBinding extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicatorView;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Both views are stored as given; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected IndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     FixedIndicatorView indicatorView, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }

}
