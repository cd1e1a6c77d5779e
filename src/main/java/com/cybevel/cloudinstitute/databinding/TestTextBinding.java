/*
 * Finds the root LinearLayout and one TextView of a small test layout and passes the text view to
 * TextBaseBinding. It then tags the root with this binding and marks it dirty. The only state is a
 * dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings resets it, since the layout has no binding expressions.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class TestTextBinding extends TextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // One id at slot 1 plus the root at slot 0 gives the 2 slots requested from mapBindings.
        sViewsWithIds.put(R.id.tvTest, 1);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public TestTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TestTextBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // bindings[1] is the view found by R.id.tvTest and becomes the inherited textView field.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Records this binding on the root view so it can be looked up from the view later.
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
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so a reset
     * that is only half seen cannot be observed.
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
