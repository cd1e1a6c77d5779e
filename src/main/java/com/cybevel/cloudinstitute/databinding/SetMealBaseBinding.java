/*
 * Holds nine views of a layout as public final fields: a JeaLightEmptyLayout, a RecyclerView, one
 * LinearLayout, two RelativeLayouts and four texts. Subclasses resolve the views and pass them in.
 * The constructor only stores each reference, and there is no nested binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * DataBinding
 */
public abstract class SetMealBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout groupBuyLayout;
    @NonNull
    public final RecyclerView setMealRecycler;
    @NonNull
    public final RelativeLayout answerLayout;
    @NonNull
    public final RelativeLayout buyLayout;
    @NonNull
    public final TextView buyStartText;
    @NonNull
    public final TextView customerServiceText;
    @NonNull
    public final TextView sellPriceText;
    @NonNull
    public final TextView sellPriceDescText;

    /**
     * These are the same views as SecondVipBaseBinding without customerServiceButton and
     * scrollView, in the same relative order. SetMealBinding passes bindings[9] first as
     * emptyLayout.
     */
    protected SetMealBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout emptyLayout
        , LinearLayout groupBuyLayout
        , RecyclerView setMealRecycler
        , RelativeLayout answerLayout
        , RelativeLayout buyLayout
        , TextView buyStartText
        , TextView customerServiceText
        , TextView sellPriceText
        , TextView sellPriceDescText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.groupBuyLayout = groupBuyLayout;
        this.setMealRecycler = setMealRecycler;
        this.answerLayout = answerLayout;
        this.buyLayout = buyLayout;
        this.buyStartText = buyStartText;
        this.customerServiceText = customerServiceText;
        this.sellPriceText = sellPriceText;
        this.sellPriceDescText = sellPriceDescText;
    }
}
