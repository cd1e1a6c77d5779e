/*
 * Builds a CenterBinding from an inflated layout: the public constructor has mapBindings fill a
 * six-slot array using the ids in sViewsWithIds, and the private one casts the slots into the base
 * fields. It then tags the root and calls invalidateAll, which sets a dirty bit and requests a
 * rebind. executeBindings only takes and clears that bit, which is what hasPendingBindings reads.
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
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class CenterBindingImpl extends CenterBinding {

    @NonNull
    private final LinearLayout root;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root, so ids start at 1 and the array size passed to
        // mapBindings is 5 ids + 1 = 6; any index changed here must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_conins_title, 1);
        sViewsWithIds.put(R.id.tv_conins, 2);
        sViewsWithIds.put(R.id.tv_recharge, 3);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 4);
        sViewsWithIds.put(R.id.vp_content_center, 5);
    }

    public CenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: tv_conins is slot 2 and becomes
        // textViewConins, while tv_conins_title is slot 1 and becomes textViewConinsTitle.
        super(bindingComponent, root, 0, (FixedIndicatorView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (ViewPager) bindings[5]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has read the tree; setRootTag then records this
        // binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones start value with the single bit 0x1, so a pass is pending
            // until executeBindings zeroes it.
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
            // Taking and clearing the flags under the lock keeps a concurrent invalidateAll from
            // being lost between read and reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
