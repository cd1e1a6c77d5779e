/*
 * Exposes the ad dialog's close button and ad image as final public fields. They are assigned once
 * when a subclass constructor passes in views it has already located, after ViewDataBinding's own
 * setup in super.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the views of the advertisement dialog (dialog_ad).
 */
public abstract class AdDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final ImageView ivAd;

    protected AdDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView closeView
        , ImageView ivAd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeView;
        this.ivAd = ivAd;
    }
}
