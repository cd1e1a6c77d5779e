/*
 * Exposes the single text view of a finish layout as a final field, which the generated subclass
 * fills through the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class FinishBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvFinish;

    protected FinishBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView tvFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFinish = tvFinish;
    }
}
