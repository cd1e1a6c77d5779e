/*
 * Holds the two views of a list screen, an empty-state layout and a RecyclerView, as public fields
 * for callers; the concrete subclass finds the views and hands them to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * @title 列表布局binding
 */
public abstract class ActivityRecommendDataBinding extends ViewDataBinding {

    /**
     * Fields are final and set once. emptyLayout comes from id empty_layout and recyclerView from
     * id recyclerView.
     */
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount passes straight to ViewDataBinding, and the views are stored only after
     * super returns.
     */
    protected ActivityRecommendDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaLightEmptyLayout emptyLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }
}
