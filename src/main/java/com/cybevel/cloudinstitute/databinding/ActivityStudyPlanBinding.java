/*
 * Holds the thirteen views of a screen with two parallel cards, gold and silver. Each card has a
 * buy Button, a card RelativeLayout and four TextViews for name, detail, price and validity, and
 * one empty-state view is shared. All fields are final and public, set once by the constructor
 * from views a concrete subclass has already located.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Holds the views of the study plan card purchase screen (activity_study_plan).
 */
public abstract class ActivityStudyPlanBinding extends ViewDataBinding {
    @NonNull
    public final Button btGoldBuy;
    @NonNull
    public final Button btSilverBuy;
    /**
     * This empty view is a JeaEmptyLayout, a different class from the JeaLightEmptyLayout some
     * other bindings use.
     */
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final RelativeLayout goldCardLayout;
    @NonNull
    public final RelativeLayout silverCardLayout;
    @NonNull
    public final TextView tvGoldName;
    @NonNull
    public final TextView tvGoldDetail;
    @NonNull
    public final TextView tvGoldPrice;
    @NonNull
    public final TextView tvGoldValidity;
    @NonNull
    public final TextView tvSilverName;
    @NonNull
    public final TextView tvSilverDetail;
    @NonNull
    public final TextView tvSilverPrice;
    @NonNull
    public final TextView tvSilverValidity;

    /**
     * Parameters follow field order. The eight TextViews are all one type, so passing two in
     * swapped positions compiles but fills the wrong view.
     */
    protected ActivityStudyPlanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btGoldBuy
        , Button btSilverBuy
        , JeaEmptyLayout emptyLayout
        , RelativeLayout goldCardLayout
        , RelativeLayout silverCardLayout
        , TextView tvGoldName
        , TextView tvGoldDetail
        , TextView tvGoldPrice
        , TextView tvGoldValidity
        , TextView tvSilverName
        , TextView tvSilverDetail
        , TextView tvSilverPrice
        , TextView tvSilverValidity
    ) {
        // localFieldCount goes unchanged to ViewDataBinding; the views are assigned after super
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.btGoldBuy = btGoldBuy;
        this.btSilverBuy = btSilverBuy;
        this.emptyLayout = emptyLayout;
        this.goldCardLayout = goldCardLayout;
        this.silverCardLayout = silverCardLayout;
        this.tvGoldName = tvGoldName;
        this.tvGoldDetail = tvGoldDetail;
        this.tvGoldPrice = tvGoldPrice;
        this.tvGoldValidity = tvGoldValidity;
        this.tvSilverName = tvSilverName;
        this.tvSilverDetail = tvSilverDetail;
        this.tvSilverPrice = tvSilverPrice;
        this.tvSilverValidity = tvSilverValidity;
    }
}
