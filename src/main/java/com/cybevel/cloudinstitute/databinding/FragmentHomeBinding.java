/*
 * Abstract holder for a home list screen: a pull-to-refresh list, a light empty layout and the
 * RelativeLayout around them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * Views of the fragment_home list, with a light empty state. Subclasses resolve the three views
 * and pass them in this order.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final PullToRefreshListView listView;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;

    /**
     * No included binding is passed, so this constructor registers no contained binding. The
     * localFieldCount it forwards sets how many local fields the superclass tracks.
     */
    protected FragmentHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaLightEmptyLayout emptyLayout, PullToRefreshListView listView, android.widget.RelativeLayout relativeLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.relativeLayout = relativeLayout;
    }

}
