/*
 * Abstract binding base that exposes a single FrameLayout as the public final frameRoot and passes
 * the root view and local field count straight to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameRoot;

    protected BaseFrameLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frameRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameRoot = frameRoot;
    }
}
