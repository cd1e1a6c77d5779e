/*
 * A ViewDataBinding base with no view fields of its own; it only forwards the component, root and
 * observable-field count to the superclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class PlainBaseBinding extends ViewDataBinding {

    protected PlainBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
