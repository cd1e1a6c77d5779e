/*
 * Builds a TabBinding: mapBindings collects three slots, the private constructor casts slots 1 and
 * 2 into the base fields and keeps slot 0 as the LinearLayout root. It ends with invalidateAll,
 * which sets the dirty bit and requests a rebind, and executeBindings clears that bit.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class TabBindingImpl extends TabBinding {

    @NonNull
    private final LinearLayout root;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Uses the same ids as NewsBindingImpl but at slots 1 and 2, since this layout has no
        // empty-state view; two ids plus the root give the size 3.
        sViewsWithIds.put(R.id.tabLayoutNews, 1);
        sViewsWithIds.put(R.id.viewPagerNews, 2);
    }

    public TabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be an XTabLayout and slot 2 a ViewPager, or these casts throw.
        super(bindingComponent, root, 0, (XTabLayout) bindings[1], (ViewPager) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped for zero under the lock, so hasPendingBindings turns false
            // after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
