/*
 * Holds eleven views of a layout as public final fields: a CustomerServiceBtnView, a
 * JeaLightEmptyLayout, a NestedScrollView, a RecyclerView, one LinearLayout, two RelativeLayouts
 * and four texts. Subclasses resolve them and pass them in. The constructor only stores each
 * reference, and there is no nested binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * DataBinding
 */
public abstract class SecondVipBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CustomerServiceBtnView customerServiceButton;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout groupBuyLayout;
    @NonNull
    public final NestedScrollView scrollView;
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
     * Subclasses must match this parameter order, which differs from the field order.
     * SecondVipBinding passes bindings[12] first as customerServiceButton and bindings[5] last as
     * sellPriceDescText. Compared with SetMealBaseBinding, this set adds customerServiceButton and
     * scrollView.
     */
    protected SecondVipBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomerServiceBtnView customerServiceButton
        , JeaLightEmptyLayout emptyLayout
        , LinearLayout groupBuyLayout
        , RecyclerView setMealRecycler
        , RelativeLayout answerLayout
        , RelativeLayout buyLayout
        , NestedScrollView scrollView
        , TextView buyStartText
        , TextView customerServiceText
        , TextView sellPriceText
        , TextView sellPriceDescText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.customerServiceButton = customerServiceButton;
        this.emptyLayout = emptyLayout;
        this.groupBuyLayout = groupBuyLayout;
        this.setMealRecycler = setMealRecycler;
        this.answerLayout = answerLayout;
        this.buyLayout = buyLayout;
        this.scrollView = scrollView;
        this.buyStartText = buyStartText;
        this.customerServiceText = customerServiceText;
        this.sellPriceText = sellPriceText;
        this.sellPriceDescText = sellPriceDescText;
    }
}
