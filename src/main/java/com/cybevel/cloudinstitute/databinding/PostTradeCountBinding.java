/*
 * Adds no views or variables: its constructor only forwards the binding component, root view and
 * observed-field count to ViewDataBinding unchanged.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The count block of the post screen (include_post_trade_count).
 */
public abstract class PostTradeCountBinding extends ViewDataBinding {

    protected PostTradeCountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
