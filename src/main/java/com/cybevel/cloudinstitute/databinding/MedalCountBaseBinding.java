/*
 * Holds the medal count text view of a layout as a public final field. The constructor stores it
 * once, after ViewDataBinding has been given the binding component, root and local field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class MedalCountBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMedalCount;

    protected MedalCountBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvMedalCount) {
        super(bindingComponent, root, localFieldCount);
        this.tvMedalCount = tvMedalCount;
    }
}
