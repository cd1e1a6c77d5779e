/*
 * Holds non-null references to the views of a list screen with an empty state: a JeaEmptyLayout, a
 * LinearLayout container, a RecyclerView and the tvAll and tvError text views. A subclass finds
 * them and passes them to the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class EmptyRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvError;

    /**
     * Views are stored in parameter order. In the subclass shown, linearLayout is also the
     * layout's root.
     */
    protected EmptyRecyclerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaEmptyLayout emptyLayout, LinearLayout linearLayout, RecyclerView recyclerView, TextView tvAll, TextView tvError) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.tvAll = tvAll;
        this.tvError = tvError;
    }
}
