/*
 * Binds a FrameLayout root that holds a RecyclerView and an empty-state layout. mapBindings fills
 * three slots, and the private constructor passes the empty layout and the list to
 * BaseRecyclerEmptyBinding, empty layout first. The binding pass only resets dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class RecyclerEmptyBinding extends BaseRecyclerEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // rv_view goes to slot 1 and error_layout to slot 2; the constructor reads the same
        // indexes.
        viewsWithIds.put(R.id.rv_view, 1);
        viewsWithIds.put(R.id.error_layout, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public RecyclerEmptyBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RecyclerEmptyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes before slot 1 because that is the superclass parameter order.
        super(bindingComponent, root, 0
                , (JeaLightEmptyLayout) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags so hasPendingBindings reports false until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }
}
