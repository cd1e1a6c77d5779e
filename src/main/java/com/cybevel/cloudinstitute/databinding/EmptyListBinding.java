/*
 * Holds final references to the views of an empty-state list screen: a pull-to-refresh list, a
 * no-data panel with two buttons, and an empty layout. A subclass locates these views in the
 * inflated hierarchy and passes them to the constructor, which stores each one once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class EmptyListBinding extends ViewDataBinding {

    @NonNull
    public final Button btnFirst;

    @NonNull
    public final Button btnSecond;

    @NonNull
    public final JeaEmptyLayout emptyLayout;

    @NonNull
    public final PullToRefreshListView listView;

    @NonNull
    public final LinearLayout llNoData;


    protected EmptyListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnFirst
            , Button btnSecond
            , JeaEmptyLayout emptyLayout
            , PullToRefreshListView listView
            , LinearLayout llNoData
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.llNoData = llNoData;
    }
}
