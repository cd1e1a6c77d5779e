/*
 * Binds a layout with a LinearLayout root and one view with an id to TopicSquareBaseBinding.
 * mapBindings fills two slots, and slot 1 holds the view with id include_header_topic_square.
 * Because sIncludes is null, that view is passed on as a plain View, not as a nested binding. The
 * root goes to the base's rootLayout field; the constructor then tags it and marks itself dirty,
 * and a rebind only clears the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class TopicSquareBinding extends TopicSquareBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_header_topic_square, 1);
    }

    private long mDirtyFlags = -1;

    public TopicSquareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the single id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, TopicSquareBinding.sViewsWithIds));
    }

    private TopicSquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Uses the rootLayout field the base constructor has just set from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
