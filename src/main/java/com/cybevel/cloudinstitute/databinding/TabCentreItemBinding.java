/*
 * Declares no views or variables of its own; the constructor forwards the binding component, root
 * view and observed-field count unchanged to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The item row of the "me" tab (view_tabcentre_itemview).
 */
public abstract class TabCentreItemBinding extends ViewDataBinding {

    protected TabCentreItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
