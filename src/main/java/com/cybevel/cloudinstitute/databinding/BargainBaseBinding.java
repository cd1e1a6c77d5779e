/*
 * Holds the bargain buy bar's views as final public fields, filled once by a subclass constructor
 * that passes sixteen views in a fixed order. The bar's LinearLayout llBuyBar is also reachable as
 * rootLayout, since the constructor writes the same argument to both; every other field has its
 * own parameter.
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
 * Holds the views of the bargain buy bar (blance_bottom3), included by the group buying screens.
 */
public abstract class BargainBaseBinding extends ViewDataBinding {
    /**
     * Shares its view with rootLayout, so changes made through either field apply to the same
     * view.
     */
    @NonNull
    public final LinearLayout llBuyBar;
    /** The same root view: BargainBuyBinding clears its tag under this name. */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llBargain;
    @NonNull
    public final LinearLayout llCountDown;
    @NonNull
    public final LinearLayout llNormalBuy;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final RelativeLayout rlBuy;
    @NonNull
    public final RelativeLayout rlSeekbuy;
    @NonNull
    public final TextView tvBargainPrice;
    @NonNull
    public final TextView tvSellCount;
    @NonNull
    public final CountDownView countDownView;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvSeekbuy;
    @NonNull
    public final TextView tvSellPrice;
    @NonNull
    public final TextView tvPriceTitle;
    @NonNull
    public final TextView tvSellingTotal;
    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Positional order matters: with eight TextView, four LinearLayout and three RelativeLayout
     * parameters, a subclass that swaps two of one type still compiles but binds the wrong views.
     */
    protected BargainBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llBuyBar
        , LinearLayout llBargain
        , LinearLayout llCountDown
        , LinearLayout llNormalBuy
        , RelativeLayout rlAnswer
        , RelativeLayout rlBuy
        , RelativeLayout rlSeekbuy
        , TextView tvBargainPrice
        , TextView tvSellCount
        , CountDownView countDownView
        , TextView tvOriginalPrice
        , TextView tvSeekbuy
        , TextView tvSellPrice
        , TextView tvPriceTitle
        , TextView tvSellingTotal
        , TextView tvTotalPrice
    ) {
        // ViewDataBinding's setup runs first; the view fields are stored only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.llBuyBar = llBuyBar;
        // No parameter of its own: it aliases llBuyBar, so both final fields always refer to one
        // view.
        this.rootLayout = llBuyBar;
        this.llBargain = llBargain;
        this.llCountDown = llCountDown;
        this.llNormalBuy = llNormalBuy;
        this.rlAnswer = rlAnswer;
        this.rlBuy = rlBuy;
        this.rlSeekbuy = rlSeekbuy;
        this.tvBargainPrice = tvBargainPrice;
        this.tvSellCount = tvSellCount;
        this.countDownView = countDownView;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSeekbuy = tvSeekbuy;
        this.tvSellPrice = tvSellPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvSellingTotal = tvSellingTotal;
        this.tvTotalPrice = tvTotalPrice;
    }
}
