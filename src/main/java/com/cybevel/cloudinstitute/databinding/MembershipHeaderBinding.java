/*
 * Adds no views or variables of its own: the constructor only passes the binding component, root
 * view and observed-field count on to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The membership header (include_memership_header).
 */
public abstract class MembershipHeaderBinding extends ViewDataBinding {

    protected MembershipHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
