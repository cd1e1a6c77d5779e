/*
 * Abstract data-binding class for the title include; it declares no view fields or variables, so
 * it adds nothing to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The article title block (include_title_article).
 */
public abstract class IncludeTitleBinding extends ViewDataBinding {

    /**
     * Passes all three arguments unchanged to ViewDataBinding.
     */
    protected IncludeTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
