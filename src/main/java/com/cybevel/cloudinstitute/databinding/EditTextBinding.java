/*
 * Holds a single final reference to an EditText from an inflated layout, set once by a subclass
 * through the protected constructor, so callers reach the field without searching the view tree.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

public abstract class EditTextBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;

    protected EditTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }
}
