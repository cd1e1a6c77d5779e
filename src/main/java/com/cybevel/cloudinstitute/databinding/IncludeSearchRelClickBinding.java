/*
 * Abstract parent of IncludeSearchRelClickBindingImpl with no fields. Its constructor hands the
 * binding component, the root and the local field count to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The search entry included by the search screen (include_search_rel_click).
 */
public abstract class IncludeSearchRelClickBinding extends ViewDataBinding {

    protected IncludeSearchRelClickBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
