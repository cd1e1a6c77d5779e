/*
 * Keeps six views of the address edit layout, four EditText and two TextView, as final public
 * fields that a subclass constructor fills once from views it has already found.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds the views of the address edit screen (activity_select_address_new), under the field names
 * ModifyAddressNewActivity uses.
 */
public abstract class AddressEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText c;
    @NonNull
    public final EditText d;
    @NonNull
    public final EditText e;
    @NonNull
    public final EditText f;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView o;

    /**
     * Each argument is stored in its same-named field, so a subclass must pass the six views in
     * exactly this parameter order; swapping two of the same type still compiles.
     */
    protected AddressEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText c
        , EditText d
        , EditText e
        , EditText f
        , TextView k
        , TextView o
    ) {
        super(bindingComponent, root, localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.k = k;
        this.o = o;
    }
}
