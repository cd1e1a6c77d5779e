/*
 * Holds an indicator and a ViewPager as public final fields, set once after ViewDataBinding's
 * constructor runs; TabMainBinding supplies both from its layout.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.indicator.view.indicator.FixedIndicatorView;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final FixedIndicatorView indicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Subclasses pass the views in indicator-then-pager order.
     */
    protected TabPagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FixedIndicatorView indicator
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

}
