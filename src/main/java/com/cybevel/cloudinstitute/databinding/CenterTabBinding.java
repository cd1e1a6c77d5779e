/*
 * Binds a layout with a CoordinatorLayout root to CenterTabBaseBinding. It locates five views by
 * ID into a six-slot array and casts each to the type the base constructor expects. After setup it
 * stores this binding on the root and calls invalidateAll. The executeBindings pass that follows
 * only clears the dirty flag, because nothing else is bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class CenterTabBinding extends CenterTabBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay 1 to 5. Slot 0 is the root, which gives the array size of 6 used
        // in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cash_title, 1);
        sViewsWithIds.put(R.id.tv_conins, 2);
        sViewsWithIds.put(R.id.tv_recharge, 3);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 4);
        sViewsWithIds.put(R.id.vp_content_center, 5);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final CoordinatorLayout mRootLayout;

    public CenterTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CenterTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments use the base class order: the indicator from slot 4 comes first, then the
        // three text views from slots 1 to 3, then the pager from slot 5.
        super(bindingComponent, root, 0
                , (FixedIndicatorView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ViewPager) bindings[5]
        );
        // The layout root must be a CoordinatorLayout, or this cast throws.
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so a concurrent hasPendingBindings never reads a half-written
            // 64-bit value.
            mDirtyFlags = 1;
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
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
