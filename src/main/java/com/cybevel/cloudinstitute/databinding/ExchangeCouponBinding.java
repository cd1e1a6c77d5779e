/*
 * Holds a redeem code EditText, its clear icon and an exchange label as final fields. A subclass
 * finds these views and passes them to the protected constructor, which forwards the binding
 * component, root and localFieldCount to ViewDataBinding. Nothing here attaches listeners or reads
 * the entered code.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the coupon redeem screen (activity_exchange_discount_coupon).
 */
public abstract class ExchangeCouponBinding extends ViewDataBinding {
    @NonNull
    public final EditText etRedeemCode;
    @NonNull
    public final ImageView ivClearRedeemCode;
    @NonNull
    public final TextView tvExchange;

    protected ExchangeCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText etRedeemCode
        , ImageView ivClearRedeemCode
        , TextView tvExchange
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etRedeemCode = etRedeemCode;
        this.ivClearRedeemCode = ivClearRedeemCode;
        this.tvExchange = tvExchange;
    }
}
