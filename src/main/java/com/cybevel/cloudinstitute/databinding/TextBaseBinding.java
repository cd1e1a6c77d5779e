/*
 * Keeps one non-null TextView for a layout whose single named view is text. Subclasses find the
 * view and pass it to the constructor, which stores it after the base ViewDataBinding is set up.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected TextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
