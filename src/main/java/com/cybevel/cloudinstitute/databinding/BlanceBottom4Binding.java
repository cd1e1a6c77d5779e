/*
 * Abstract binding base for a second bottom buy bar, this one with countdown and discount areas.
 * It carries twelve views as public final fields, filled once by the constructor from references a
 * concrete subclass pulls out of its inflated layout. Blance_bottom4Binding in this package is one
 * such subclass: it maps view ids to slots 1 to 12 and passes those slots in the same order as the
 * parameters here.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CountDownView;

/**
 * Holds the views of the buy bar blance_bottom4, included by the VIP and group buying screens.
 */
public abstract class BlanceBottom4Binding extends ViewDataBinding {
    @NonNull
    public final CountDownView countDownView;
    @NonNull
    public final LinearLayout layoutBottomBar;
    @NonNull
    public final LinearLayout layoutCountDown;
    @NonNull
    public final LinearLayout layoutDiscount;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvCustomerService;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSaleNum;
    @NonNull
    public final TextView tvSellCount;
    @NonNull
    public final TextView tvSellPrice;

    /**
     * Parameter order is the contract with subclasses, because Blance_bottom4Binding passes
     * bindings[1] to bindings[12] by position. Most of these views are TextViews, so swapping two
     * of them here without also changing that call would still compile and cast cleanly. The views
     * would then be wired wrongly: the price view could end up in tvSaleNum.
     */
    protected BlanceBottom4Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CountDownView countDownView
        , LinearLayout layoutBottomBar
        , LinearLayout layoutCountDown
        , LinearLayout layoutDiscount
        , RelativeLayout rlAnswer
        , TextView tvBuy
        , TextView tvCustomerService
        , TextView tvOriginalPrice
        , TextView tvPrice
        , TextView tvSaleNum
        , TextView tvSellCount
        , TextView tvSellPrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countDownView = countDownView;
        this.layoutBottomBar = layoutBottomBar;
        this.layoutCountDown = layoutCountDown;
        this.layoutDiscount = layoutDiscount;
        this.rlAnswer = rlAnswer;
        this.tvBuy = tvBuy;
        this.tvCustomerService = tvCustomerService;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvSaleNum = tvSaleNum;
        this.tvSellCount = tvSellCount;
        this.tvSellPrice = tvSellPrice;
    }
}
