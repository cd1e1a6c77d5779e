/*
 * Abstract base for the search-edit binding. It adds no views or state and passes its three
 * constructor arguments unchanged to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The search box included by the search screen (include_search_edit).
 */
public abstract class IncludeSearchEditBinding extends ViewDataBinding {

    protected IncludeSearchEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
