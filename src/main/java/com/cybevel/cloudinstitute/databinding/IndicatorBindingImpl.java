/*
 * Builds an IndicatorBinding: mapBindings fills three slots, the root at 0 and the views with ids
 * fid_indicator and vp_content at 1 and 2, and the private constructor passes slots 1 and 2 to the
 * base and keeps slot 0 as the LinearLayout root. Construction ends with invalidateAll, which sets
 * the dirty bit and requests a rebind; executeBindings clears that bit.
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

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class IndicatorBindingImpl extends IndicatorBinding {

    @NonNull
    private final LinearLayout root;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two ids after the root slot give the count of 3 used with mapBindings; the slot numbers
        // must match the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fid_indicator, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    public IndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to FixedIndicatorView and slot 2 to ViewPager, so each id must name a
        // view of that type in the layout.
        super(bindingComponent, root, 0, (FixedIndicatorView) bindings[1], (ViewPager) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with 0x1, which keeps hasPendingBindings true
            // until the next pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
