/*
 * Declares the views of a reward dialog layout as public final fields so callers can reach them
 * directly. A subclass looks up the views and passes them to the constructor, which stores each
 * one unchanged next to the count it hands to the base class. There are no bound values.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the big package reward dialog (dialog_learn_star_big_package).
 */
public abstract class LearnStarBigPackageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout layoutExp;
    @NonNull
    public final LinearLayout layoutGold;
    @NonNull
    public final LinearLayout layoutIntegral;
    @NonNull
    public final TextView tvExp;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvIntegral;

    /**
     * The views are taken in the order in which they are declared, and localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected LearnStarBigPackageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView btnClose
        , LinearLayout layoutExp
        , LinearLayout layoutGold
        , LinearLayout layoutIntegral
        , TextView tvExp
        , TextView tvGold
        , TextView tvIntegral
    ) {
        // The base class is built first, so its set-up is done before any view field is stored.
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.layoutExp = layoutExp;
        // The gold and integral pairs follow the same pattern as exp: a LinearLayout container
        // plus a TextView.
        this.layoutGold = layoutGold;
        this.layoutIntegral = layoutIntegral;
        this.tvExp = tvExp;
        this.tvGold = tvGold;
        this.tvIntegral = tvIntegral;
    }
}
