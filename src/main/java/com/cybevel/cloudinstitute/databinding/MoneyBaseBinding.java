/*
 * Holds non-null references to the views of a money screen under a CoordinatorLayout. These are a
 * back image, a summary row (rlMoney), the tvConins and tvCash titles and values, a recharge text,
 * a fixed tab indicator and a view pager. The abstract class only stores what its constructor
 * receives. A concrete subclass finds each view and passes it in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;

public abstract class MoneyBaseBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FixedIndicatorView fragmentIndicator;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout rlMoney;
    @NonNull
    public final TextView tvCash;
    @NonNull
    public final TextView tvCashTitle;
    @NonNull
    public final TextView tvConins;
    @NonNull
    public final TextView tvConinsTitle;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final ViewPager viewPagerContent;

    /**
     * Parameters follow the field order, not screen or lookup-slot order. The four title and value
     * TextViews share one type, so swapping two of them still compiles but binds the wrong view.
     */
    protected MoneyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, FixedIndicatorView fragmentIndicator, ImageView imgBack, LinearLayout rlMoney, TextView tvCash, TextView tvCashTitle, TextView tvConins, TextView tvConinsTitle, TextView tvRecharge, ViewPager viewPagerContent) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentIndicator = fragmentIndicator;
        this.imgBack = imgBack;
        this.rlMoney = rlMoney;
        this.tvCash = tvCash;
        this.tvCashTitle = tvCashTitle;
        this.tvConins = tvConins;
        this.tvConinsTitle = tvConinsTitle;
        this.tvRecharge = tvRecharge;
        this.viewPagerContent = viewPagerContent;
    }
}
