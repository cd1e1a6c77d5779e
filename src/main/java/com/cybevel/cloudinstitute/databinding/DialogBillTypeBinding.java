/*
 * Holds the bill type dialog's confirm button, its two radio buttons and the radio group that
 * contains them as public final fields for dialog code to read. A concrete subclass finds the
 * views and passes them to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Holds the views of the invoice type dialog (dialog_bill_type_layout).
 */
public abstract class DialogBillTypeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final RadioButton rbCompany;
    @NonNull
    public final RadioButton rbPersonage;
    @NonNull
    public final RadioGroup rgType;

    /**
     * Stores each view exactly as passed, so a subclass must give them in this order.
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    protected DialogBillTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnConfirm
        , RadioButton rbCompany
        , RadioButton rbPersonage
        , RadioGroup rgType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.rbCompany = rbCompany;
        this.rbPersonage = rbPersonage;
        this.rgType = rgType;
    }
}
