/*
 * Concrete binding for a CoordinatorLayout-rooted layout with nine id-bearing views and no
 * includes. The public constructor has mapBindings() fill a 10-slot array: slot 0 is the root and
 * slots 1 to 9 are the views listed in sViewsWithIds. The private constructor casts them and
 * passes them to GoldCenterBaseBinding. Nothing is bound, so the dirty word only records that a
 * rebind was requested, and executeBindings() just clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class GoldCenterBindingImpl extends GoldCenterBaseBinding  {

    /**
     * This is null because the layout has no includes; mapBindings() receives null for it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tv_cash_count, 2);
        sViewsWithIds.put(R.id.tv_gold_title, 3);
        sViewsWithIds.put(R.id.tv_recharge, 4);
        sViewsWithIds.put(R.id.llGoldShop, 5);
        sViewsWithIds.put(R.id.llGoldMission, 6);
        sViewsWithIds.put(R.id.fragment_indicator, 7);
        sViewsWithIds.put(R.id.tabLayoutGold, 8);
        sViewsWithIds.put(R.id.vp_content, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout mRootView;

    public GoldCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one root slot plus the nine ids, the highest being slot 9 for
        // vp_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GoldCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With localFieldCount 0, invalidateAll() uses the lowest bit, 0x1, as its dirty bit.
        super(bindingComponent, root, 0
            , (FixedIndicatorView) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (XTabLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ViewPager) bindings[9]
            );
        // A cast fails with ClassCastException if slot 0 of the inflated tree is not a
        // CoordinatorLayout.
        this.mRootView = (CoordinatorLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x1 and schedules the first
        // executeBindings() pass.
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
        // Returns true from construction until executeBindings() clears the flag set by
        // invalidateAll().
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
            // The flags are swapped to zero under the lock, so an invalidateAll() call after this point sets
            // them again and hasPendingBindings() reports it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
