/*
 * Holds typed references to three views: a title bar, a pull-to-refresh list and an empty-state
 * layout. The protected constructor stores them once a subclass has located them. There is no
 * nested binding and no variable, so these fields are the whole state.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class ListTitleBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout emptyLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final PullToRefreshListView listView;

    protected ListTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaEmptyLayout emptyLayout, TitleBar titleBar, PullToRefreshListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.titleBar = titleBar;
        this.listView = listView;
    }
}
