/*
 * Binds a layout whose only mapped content is an included view_book_item_new layout, exposed as a
 * nested ChangeBookBaseBinding. Invalidation, pending checks and rebinds are all forwarded to that
 * nested binding, so the outer binding stays in step with it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class BookItemBinding extends BookItemBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: slot 0 is the root, which holds the include tagged view_book_item_new, and
        // the binding of that include lands in slot 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"view_book_item_new"}, new int[]{1}, new int[]{R.layout.view_book_item_new});
        // No plain views are looked up by id; only the include is mapped.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public BookItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the other bindings here pass 0.
        super(bindingComponent, root, 1
                , (ChangeBookBaseBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 rather than 0x1; any nonzero value still reads as pending.
            mDirtyFlags = 0x2L;
        }
        // Also dirties the nested binding, so the included views are rebound along with this one.
        bookItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the nested binding is dirty, even if this binding's own flag
        // is clear.
        if (bookItemBinding.hasPendingBindings()) {
            return true;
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
        // Runs the nested binding's pending bindings as part of this rebind.
        executeBindingsOn(bookItemBinding);
    }
}
