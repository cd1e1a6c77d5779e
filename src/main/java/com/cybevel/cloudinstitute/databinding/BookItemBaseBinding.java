/*
 * Holds the binding of an included book item layout as a public final field. It is registered
 * through setContainedBinding so the library treats it as nested inside this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class BookItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ChangeBookBaseBinding bookItemBinding;

    protected BookItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ChangeBookBaseBinding bookItemBinding) {
        super(bindingComponent, root, localFieldCount);

        this.bookItemBinding = bookItemBinding;
        setContainedBinding(bookItemBinding);
    }
}
