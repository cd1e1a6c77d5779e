/*
 * Binds the VIP purchase layout, which has a gold and a silver package block, onto the fields of
 * ActivityStudyPlanBinding. The public constructor maps the inflated tree into a 14-slot array.
 * The private one passes slots 1 to 13 to the superclass, keeps slot 0 as the private root
 * LinearLayout, tags the root with this binding and marks it dirty. No layout is included and no
 * variables are bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear mDirtyFlags under the instance lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * VIP会员购买套餐
 */
public class VipPurchaseBindingImpl extends ActivityStudyPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 根布局
    @NonNull
    private final LinearLayout rootLayout;
    // 是否有改变
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 6 hold the gold block and slots 7 to 12 the silver block, in the same order:
        // container, description, time, favorable, detail, buy button. Slot 13 is the error
        // layout, and slot 0 is the root, so the array size is 14.
        sViewsWithIds.put(R.id.rl_gold, 1);
        sViewsWithIds.put(R.id.tv_gold_desc, 2);
        sViewsWithIds.put(R.id.tv_gold_time, 3);
        sViewsWithIds.put(R.id.tv_gold_favorable, 4);
        sViewsWithIds.put(R.id.tv_gold_detail, 5);
        sViewsWithIds.put(R.id.bt_gold_buy, 6);
        sViewsWithIds.put(R.id.rl_silver, 7);
        sViewsWithIds.put(R.id.tv_silver_desc, 8);
        sViewsWithIds.put(R.id.tv_silver_time, 9);
        sViewsWithIds.put(R.id.tv_silver_favorable, 10);
        sViewsWithIds.put(R.id.tv_silver_detail, 11);
        sViewsWithIds.put(R.id.bt_silver_buy, 12);
        sViewsWithIds.put(R.id.error_layout, 13);
    }

    public VipPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VipPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments reach ActivityStudyPlanBinding by position, so their order decides which field
        // gets which view. For example, the TextView arguments run 2, 5, 4, 3 for gold and 8, 11,
        // 10, 9 for silver, and slots 6 and 12 must be Buttons for the casts to succeed.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (Button) bindings[12]
                , (JeaEmptyLayout) bindings[13]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]);

        // 根布局
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout tag mapBindings matched, and setRootTag then
        // records this binding on root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending for hasPendingBindings().
            mDirtyFlags = 0x1L;
        }
        // Requested outside the lock. The scheduled pass runs executeBindings, which sets
        // mDirtyFlags back to zero.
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
            // Cleared under the lock shared with invalidateAll() and hasPendingBindings(). There is no included layout to
            // forward to.
            final long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
