/*
 * Holds the five views shared by center-tab bindings as public final fields: an indicator, three
 * text views and a ViewPager. The constructor sets them once after passing the component, root and
 * field count to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;

public abstract class CenterTabBaseBinding extends ViewDataBinding {
    @NonNull
    public final FixedIndicatorView indicator;
    @NonNull
    public final TextView cashTitleText;
    @NonNull
    public final TextView conInsText;
    @NonNull
    public final TextView rechargeText;
    @NonNull
    public final ViewPager viewPager;

    protected CenterTabBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FixedIndicatorView indicator
            , TextView cashTitleText
            , TextView conInsText
            , TextView rechargeText
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.cashTitleText = cashTitleText;
        this.conInsText = conInsText;
        this.rechargeText = rechargeText;
        this.viewPager = viewPager;
    }

}
