/*
 * Exposes the single ImageView of header_discount_layout as a public final field, which a subclass
 * supplies through the protected constructor after ViewDataBinding is set up.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the views of the discount activity header (header_discount_layout).
 */
public abstract class HeaderDiscountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView couponView;

    protected HeaderDiscountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView couponView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.couponView = couponView;
    }
}
