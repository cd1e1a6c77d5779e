/*
 * Binds the empty-state layout to EmptyStateBaseBinding. The public constructor has mapBindings
 * fill a six-slot array, with the ConstraintLayout root in slot 0 and the five ids in slots 1 to
 * 5. The private constructor casts each slot to its field type, tags the root and marks itself
 * dirty so that a rebind is requested. The rebind itself only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class EmptyStateBinding extends EmptyStateBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must match the casts below. R.id.error_layout maps to 4, so
        // bindings[4] becomes errorLayout even though it is the first view passed to the base.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.textView3, 2);
        sViewsWithIds.put(R.id.textView4, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.view, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public EmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable data is tracked by this binding.
        super(bindingComponent, root, 0
                , (JeaLightEmptyLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[5]
        );
        // A layout whose root is not a ConstraintLayout would make this cast throw
        // ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit. hasPendingBindings treats any nonzero value as pending.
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
            // Taking and clearing the flags under the same lock as invalidateAll keeps a
            // concurrent invalidation from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
