/*
 * Holds seven views of a layout as public final fields: a PullToRefreshListView, a
 * JeaLightEmptyLayout, a button, an image, a RelativeLayout and two texts. Subclasses look the
 * views up and pass them in. The constructor only stores each reference and has no nested binding
 * to link.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * DataBinding
 */
public abstract class EmptyListBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button addAskButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final RelativeLayout centerAddLayout;
    @NonNull
    public final PullToRefreshListView listView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView emptyTipText;

    /**
     * Subclasses must pass views in this parameter order, which is not the field order. For
     * example, ActivityReviewExamBinding passes bindings[5] first as addAskButton and bindings[7]
     * second as errorLayout.
     */
    protected EmptyListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button addAskButton
        , JeaLightEmptyLayout errorLayout
        , ImageView emptyImage
        , RelativeLayout centerAddLayout
        , PullToRefreshListView listView
        , TextView emptyText
        , TextView emptyTipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addAskButton = addAskButton;
        this.errorLayout = errorLayout;
        this.emptyImage = emptyImage;
        this.centerAddLayout = centerAddLayout;
        this.listView = listView;
        this.emptyText = emptyText;
        this.emptyTipText = emptyTipText;
    }
}
