package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Base class for the layout file.
 */
public abstract class FragmentSearchSchoolBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvNoResult;
    @NonNull
    public final View viewIndicator;

    /**
     * Holds the list, its no-result text and the indicator BaseSearchFragment shows. The argument
     * order must match what subclasses pass.
     */
    protected FragmentSearchSchoolBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , TextView tvNoResult
            , View viewIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvNoResult = tvNoResult;
        this.viewIndicator = viewIndicator;
    }
}
