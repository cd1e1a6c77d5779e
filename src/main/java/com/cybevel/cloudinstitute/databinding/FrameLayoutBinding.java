/*
 * Binds a layout made of a single FrameLayout, which is both the root and the inherited frameRoot
 * field. With no includes, no id map and no local fields, its binding pass only clears dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameLayoutBinding extends BaseFrameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because the root is the only mapped view, so no id lookup is needed.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public FrameLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: bindings[0] is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private FrameLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // frameRoot is the root, so clearing its tag here does what the other bindings do for
        // rootLayout.
        this.frameRoot.setTag(null);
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
            dirtyFlags = 0L;
        }
    }
}
