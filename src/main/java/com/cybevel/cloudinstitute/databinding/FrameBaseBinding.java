/*
 * Abstract data-binding base for a layout with no named views; it only forwards the component,
 * root and local field count to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base class for the layout file.
 */
public abstract class FrameBaseBinding extends ViewDataBinding {

    protected FrameBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
