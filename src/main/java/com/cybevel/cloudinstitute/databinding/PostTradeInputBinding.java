/*
 * Declares nothing beyond ViewDataBinding: the constructor passes the binding component, root view
 * and observed-field count straight to the base class.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The input block of the post screen (include_post_trade_input).
 */
public abstract class PostTradeInputBinding extends ViewDataBinding {

    protected PostTradeInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
