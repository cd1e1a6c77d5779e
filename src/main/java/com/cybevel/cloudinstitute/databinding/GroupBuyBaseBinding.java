/*
 * Exposes the twelve views of blance_bottom1 as public final fields: the root and two other
 * LinearLayouts, two RelativeLayouts and seven TextViews. A subclass locates them and passes them
 * to the protected constructor. That constructor forwards the bindingComponent, root and local
 * field count to ViewDataBinding before storing each view. No rebinding logic lives here; dirty
 * tracking and executeBindings belong to the concrete subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the group buying price bar (blance_bottom1).
 */
public abstract class GroupBuyBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llGroupbuy;
    @NonNull
    public final LinearLayout llOriginal;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final RelativeLayout rlLearning;
    @NonNull
    public final TextView tvDiscountsPrice;
    @NonNull
    public final TextView tvGroupbuy;
    @NonNull
    public final TextView tvMessageNum;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvSeekbuy;
    @NonNull
    public final TextView tvSellingPrice;
    @NonNull
    public final TextView tvTotalExnums;

    /**
     * Seven consecutive TextView parameters mean a subclass that swaps two of them still compiles,
     * but fields such as tvOriginalPrice and tvSellingPrice would then point at each other's
     * views.
     */
    protected GroupBuyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , LinearLayout llGroupbuy
        , LinearLayout llOriginal
        , RelativeLayout rlAnswer
        , RelativeLayout rlLearning
        , TextView tvDiscountsPrice
        , TextView tvGroupbuy
        , TextView tvMessageNum
        , TextView tvOriginalPrice
        , TextView tvSeekbuy
        , TextView tvSellingPrice
        , TextView tvTotalExnums
    ) {
        // Runs first, as Java requires, so the fields are set only after ViewDataBinding holds the
        // root.
        super(bindingComponent, root, localFieldCount);
        // rootLayout is stored as a separate field from the root passed to super; the two may be
        // the same view, depending on what the subclass passes.
        this.rootLayout = rootLayout;
        this.llGroupbuy = llGroupbuy;
        this.llOriginal = llOriginal;
        this.rlAnswer = rlAnswer;
        this.rlLearning = rlLearning;
        this.tvDiscountsPrice = tvDiscountsPrice;
        this.tvGroupbuy = tvGroupbuy;
        this.tvMessageNum = tvMessageNum;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSeekbuy = tvSeekbuy;
        this.tvSellingPrice = tvSellingPrice;
        this.tvTotalExnums = tvTotalExnums;
    }
}
