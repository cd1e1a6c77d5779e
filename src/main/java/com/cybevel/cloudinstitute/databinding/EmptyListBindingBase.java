/*
 * Holds final references to the six views of an empty-list layout: a retry button, the empty-state
 * layout, a divider view, a stretched list and two text views. A subclass finds these views and
 * casts them before passing them in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class EmptyListBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnRetry;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final StretchedListView listView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observable-field listener table
     * from it. Each view argument is stored unchanged in the field with the same name.
     */
    protected EmptyListBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnRetry
            , JeaLightEmptyLayout emptyLayout
            , View lineView
            , StretchedListView listView
            , TextView tvTitle
            , TextView tvContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnRetry = btnRetry;
        this.emptyLayout = emptyLayout;
        this.lineView = lineView;
        this.listView = listView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }
}
