/*
 * Holds the views of a search layout as public final fields. Two of them are nested bindings for
 * included layouts (IncludeSearchEditBinding and IncludeSearchRelClickBinding), and the rest are
 * plain views such as a pull-to-refresh list and several texts. Subclasses resolve everything from
 * the layout and pass it in. The constructor stores each reference and links both nested bindings
 * to this one, so their rebind requests go through it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * DataBinding
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final IncludeSearchEditBinding searchEditLayout;
    @NonNull
    public final IncludeSearchRelClickBinding searchRelClickLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout searchUserTitle;
    @NonNull
    public final TextView cancelMiddleText;
    @NonNull
    public final TextView cancelTopText;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PullToRefreshListView searchDetailList;

    /**
     * Subclasses must follow this parameter order. SearchBinding passes bindings[3] first as the
     * edit include and bindings[2] second as the click include.
     */
    protected SearchBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , IncludeSearchEditBinding searchEditLayout
        , IncludeSearchRelClickBinding searchRelClickLayout
        , PullToRefreshListView searchDetailList
        , RelativeLayout searchUserTitle
        , RelativeLayout contentLayout
        , TextView cancelMiddleText
        , TextView cancelTopText
        , TextView noDataText
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchEditLayout = searchEditLayout;
        // Both included bindings go through setContainedBinding() right after being stored. The plain views do not.
        setContainedBinding(this.searchEditLayout);
        this.searchRelClickLayout = searchRelClickLayout;
        setContainedBinding(this.searchRelClickLayout);
        this.searchDetailList = searchDetailList;
        this.searchUserTitle = searchUserTitle;
        this.contentLayout = contentLayout;
        this.cancelMiddleText = cancelMiddleText;
        this.cancelTopText = cancelTopText;
        this.noDataText = noDataText;
        this.titleText = titleText;
    }
}
