/*
 * Holds the views of a layout with a coins area, a recharge label, a fixed indicator and a
 * ViewPager as public final fields, so callers reach them without lookups; a concrete subclass
 * finds the views and hands them to the constructor, which sets every field once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;

public abstract class CenterBinding extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicatorView;
    @NonNull
    public final TextView textViewConins;
    @NonNull
    public final TextView textViewConinsTitle;
    @NonNull
    public final TextView textViewRecharge;
    @NonNull
    public final ViewPager viewPager;

    /**
     * localFieldCount goes to ViewDataBinding as given, and each view argument is stored as
     * passed, so the caller decides which mapped view lands in which field.
     */
    protected CenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  FixedIndicatorView indicatorView, TextView textViewConins, TextView textViewConinsTitle, TextView textViewRecharge, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorView = indicatorView;
        this.textViewConins = textViewConins;
        this.textViewConinsTitle = textViewConinsTitle;
        this.textViewRecharge = textViewRecharge;
        this.viewPager = viewPager;
    }

}
