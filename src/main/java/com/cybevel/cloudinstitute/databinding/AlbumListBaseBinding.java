/*
 * Abstract holder for an album list screen's two bound views, a RelativeLayout and a RecyclerView.
 * A subclass resolves them from the inflated tree and passes them in once through the constructor,
 * so the public fields never change afterwards.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class AlbumListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final RecyclerView recyclerList;

    protected AlbumListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View view, int i, RelativeLayout layoutRoot, RecyclerView recyclerList) {
        super(bindingComponent, view, i);
        this.layoutRoot = layoutRoot;
        this.recyclerList = recyclerList;
    }
}
