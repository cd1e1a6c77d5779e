/*
 * Creates a binding for a RelativeLayout root that holds a RecyclerView and a light empty-state
 * layout, reusing ActivityRecommendDataBinding as the parent for the view fields. mapBindings
 * fills a 3-slot array from the id table, and the constructor keeps the root locally. There are no
 * variables, so a rebind only resets the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

/**
 * @title 列表布局
 */
public class RecyclerEmptyBindingImpl extends ActivityRecommendDataBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recyclerView, 1);
        // The root is slot 0, so these two ids take slots 1 and 2 and the array size is 3.
        viewIds.put(R.id.empty_layout, 2);
    }

    public RecyclerEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private RecyclerEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the empty layout before the list, so slot 2 is passed first and slot 1
        // second. Swapping them would throw ClassCastException.
        super(bindingComponent, root, 0
                , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag, then stores this binding on the root view for lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single invalidate-all bit, as no local fields are reserved.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
