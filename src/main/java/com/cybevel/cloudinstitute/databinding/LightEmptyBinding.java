/*
 * Gathers the views of a list screen: a pull-to-refresh list, an empty-state layout, a text view
 * and a RelativeLayout. These are public final fields set once in the constructor. No expressions
 * are bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * Holds a pull-to-refresh list with its empty view (fragmen_favorit_ex).
 */
public abstract class LightEmptyBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final RelativeLayout llCenterAdd;
    /**
     * The list is the library's PullToRefreshListView, not a plain ListView, so refresh handling
     * goes through its own API.
     */
    @NonNull
    public final PullToRefreshListView llTab11Lsv;
    @NonNull
    public final TextView tvEmpty;

    /**
     * Subclasses pass the views already looked up. localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    protected LightEmptyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout errorLayout
        , RelativeLayout llCenterAdd
        , PullToRefreshListView llTab11Lsv
        , TextView tvEmpty
    ) {
        // The base is initialised before the four fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.llCenterAdd = llCenterAdd;
        this.llTab11Lsv = llTab11Lsv;
        this.tvEmpty = tvEmpty;
    }
}
