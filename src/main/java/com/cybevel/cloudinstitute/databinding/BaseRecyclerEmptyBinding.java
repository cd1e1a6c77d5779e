/*
 * Abstract binding base that exposes an empty-state layout and a RecyclerView as final public
 * fields, so screen code can reach both without a view lookup; a concrete subclass finds the two
 * views in its inflated tree and passes them in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Holds a list and its empty/error view (activity_intelligence_test).
 */
public abstract class BaseRecyclerEmptyBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount goes unchanged to ViewDataBinding as the number of observed local fields.
     */
    protected BaseRecyclerEmptyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout emptyLayout
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }
}
