/*
 * Concrete binding for a LinearLayout-rooted tabbed pager layout with a VIP row and no includes.
 * The public constructor maps eight slots, the root at 0 and seven views by id. The private one
 * casts them into TabbedViewPagerBinding's order with localFieldCount 0. The dirty flag is the
 * only binding state: invalidateAll sets it, hasPendingBindings tests it and executeBindings
 * clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class VipTabbedBinding extends TabbedViewPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the ids here, not the parent's parameter order, so the
        // constructor below reorders them.
        sViewsWithIds.put(R.id.smartTabLayout, 1);
        sViewsWithIds.put(R.id.subjectSmartTabLayout, 2);
        sViewsWithIds.put(R.id.vip_layout, 3);
        sViewsWithIds.put(R.id.tvTryCount, 4);
        sViewsWithIds.put(R.id.tvOpenVip, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VipTabbedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VipTabbedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The empty layout in slot 7 goes first. Slot 5 (tvOpenVip) comes before slot 4
        // (tvTryCount) to match openVipText and then tryCountText.
        super(bindingComponent, root, 0
                , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[7]
                , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[1]
                , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.cybevel.cloudinstitute.view.viewpager.NoScrollViewPager) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Copies and zeroes the flag under the lock, so an invalidateAll arriving during or after
        // this pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
