/*
 * Holds final references to a title text view and an input field, stored once from constructor
 * arguments by a subclass that finds them in the inflated layout.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TitleInputBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputEdit;


    /**
     * The base class is initialised before the two fields are set, and the arguments are stored
     * with no checks.
     */
    protected TitleInputBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
            , EditText inputEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
    }
}
