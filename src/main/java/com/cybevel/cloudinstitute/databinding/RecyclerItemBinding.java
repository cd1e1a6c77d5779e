/*
 * Binds a layout whose root is itself a RecyclerView. With no includes and no id table,
 * mapBindings returns a one-slot array holding only the root, which the constructor passes up as
 * the recyclerView field. A dirty bit set in invalidateAll and cleared in executeBindings is the
 * binding's only rebind state.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RecyclerItemBinding extends BaseRecyclerViewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public RecyclerItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 1 because the root is the only view tracked.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerItemBinding(android.databinding.DataBindingComponent bindingComponent, View view,
                                  Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.support.v7.widget.RecyclerView) bindings[0]
        );
        // The RecyclerView is also the root. Its marker tag is cleared first, so that setRootTag
        // can then store this binding on it.
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the one pending pass, and requestRebind schedules it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
