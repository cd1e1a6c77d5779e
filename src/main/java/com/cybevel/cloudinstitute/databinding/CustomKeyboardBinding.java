/*
 * Abstract base with no views or variables of its own; its constructor only forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The custom keyboard included by the post screen (custom_keyboard_layout).
 */
public abstract class CustomKeyboardBinding extends ViewDataBinding {

    protected CustomKeyboardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
