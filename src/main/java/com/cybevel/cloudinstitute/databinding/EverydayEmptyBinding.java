/*
 * Keeps a single JeaLightEmptyLayout in a final field. A subclass finds that view and passes it to
 * the protected constructor, along with the binding component, root and localFieldCount, which the
 * constructor forwards to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Holds the views of the empty daily practice screen (activity_every_day_empty).
 */
public abstract class EverydayEmptyBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout errorLayout;

    protected EverydayEmptyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout errorLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
    }
}
