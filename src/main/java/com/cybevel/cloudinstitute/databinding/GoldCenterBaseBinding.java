/*
 * Exposes the nine views of activity_gold_layout as public final fields, so callers can reach them
 * without looking them up. A subclass locates the views and passes them to the protected
 * constructor. That constructor forwards the bindingComponent, root and local field count to
 * ViewDataBinding, then stores each view as given. There is no dirty-flag handling here;
 * invalidateAll, hasPendingBindings and executeBindings are left to the concrete subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.yidian.view.xtablayout.XTabLayout;
import com.indicator.view.indicator.FixedIndicatorView;

/**
 * Holds the views of the gold coin centre (activity_gold_layout).
 */
public abstract class GoldCenterBaseBinding extends ViewDataBinding {
    @NonNull
    public final FixedIndicatorView fragmentIndicator;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout llGoldMission;
    @NonNull
    public final LinearLayout llGoldShop;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvGoldTitle;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order must match the subclass's call exactly; the two TextView-heavy runs (tvGold,
     * tvGoldTitle, tvRecharge) are all of one type, so swapping them would compile but store the
     * wrong views.
     */
    protected GoldCenterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FixedIndicatorView fragmentIndicator
        , ImageView imgBack
        , LinearLayout llGoldMission
        , LinearLayout llGoldShop
        , XTabLayout tabLayout
        , TextView tvGold
        , TextView tvGoldTitle
        , TextView tvRecharge
        , ViewPager viewPager
    ) {
        // Java requires super first, so the view fields are assigned only after the base binding
        // is built.
        super(bindingComponent, root, localFieldCount);
        this.fragmentIndicator = fragmentIndicator;
        this.imgBack = imgBack;
        this.llGoldMission = llGoldMission;
        this.llGoldShop = llGoldShop;
        this.tabLayout = tabLayout;
        this.tvGold = tvGold;
        this.tvGoldTitle = tvGoldTitle;
        this.tvRecharge = tvRecharge;
        this.viewPager = viewPager;
    }
}
