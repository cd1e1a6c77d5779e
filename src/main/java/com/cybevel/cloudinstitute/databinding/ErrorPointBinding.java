/*
 * Finds four views of an error point list layout plus its root LinearLayout and passes them to
 * EmptyRecyclerBaseBinding. The root itself becomes the linearLayout field instead of a separate
 * private field. After that the binding tags the root and marks itself dirty. The only state is
 * the dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ErrorPointBinding extends EmptyRecyclerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The four ids take slots 1 to 4 after the root at slot 0, giving the 5 slots requested
        // below.
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.rl_error_point, 2);
        sViewsWithIds.put(R.id.tv_all, 3);
        sViewsWithIds.put(R.id.tv_error, 4);
    }

    private long mDirtyFlags = -1L;

    public ErrorPointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ErrorPointBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // R.id.error_layout sits in slot 1, so bindings[1] becomes emptyLayout. rl_error_point in
        // slot 2 is cast to RecyclerView, and the root in slot 0 becomes linearLayout.
        super(bindingComponent, root, 0, (JeaEmptyLayout) bindings[1],
                (LinearLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4]);
        // Clears the plain tag on the root, reached through the inherited linearLayout field.
        this.linearLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings pass, and again after each
     * invalidateAll.
     */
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
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
