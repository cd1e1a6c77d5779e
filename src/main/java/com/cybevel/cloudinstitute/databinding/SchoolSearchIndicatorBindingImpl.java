/*
 * Concrete binding that fills SchoolSearchIndicatorBaseBinding's five views from a
 * RelativeLayout-rooted layout with no includes. mapBindings() puts the root in slot 0 and the
 * five id-bearing views in slots 1 to 5 of a 6-slot array, and the private constructor casts them
 * into the base fields. Nothing is bound, so the dirty word only records that a rebind is pending,
 * and executeBindings() just clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class SchoolSearchIndicatorBindingImpl extends SchoolSearchIndicatorBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_layout, 1);
        sViewsWithIds.put(R.id.editSchoolSearch, 2);
        sViewsWithIds.put(R.id.fragment_indicator, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.fb_goods, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public SchoolSearchIndicatorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root slot plus five ids, the highest being fb_goods at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SchoolSearchIndicatorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in base parameter order, slots 2, 5, 3, 1 and 4. A slot holding another
        // view type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageButton) bindings[5]
            , (FixedIndicatorView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (ViewPager) bindings[4]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x1, matching localFieldCount 0, and
        // schedules the first pass.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings() swaps the flag to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps a concurrent invalidateAll() call from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
