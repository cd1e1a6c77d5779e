/*
 * Resolves the nine SetMealBaseBinding views from a layout with a RelativeLayout root. mapBindings
 * fills a 10-slot array from the id table. The constructor passes slots 1 to 9 to the base class,
 * keeps slot 0 as the root, clears its tag, tags the root with this binding and calls
 * invalidateAll(). No expressions are bound, so the overrides only set, test and clear one dirty
 * flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * DataBinding
 */
public class SetMealBinding extends SetMealBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are the same ids as SecondVipBinding shifted down one slot, since only the root
        // sits before them: ll_groupbuy is slot 1 here and slot 2 there.
        sViewsWithIds.put(R.id.ll_groupbuy, 1);
        sViewsWithIds.put(R.id.rl_buy, 2);
        sViewsWithIds.put(R.id.tv_sell_price, 3);
        sViewsWithIds.put(R.id.tv_sell_price_desc, 4);
        sViewsWithIds.put(R.id.rl_answer, 5);
        sViewsWithIds.put(R.id.tvBuyStart, 6);
        sViewsWithIds.put(R.id.tvCustomerService, 7);
        sViewsWithIds.put(R.id.recyclerViewSetMeal, 8);
        sViewsWithIds.put(R.id.emptySecondVipDetail, 9);
    }
    // dirty flags of pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SetMealBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SetMealBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (JeaLightEmptyLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[8]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag by which mapBindings found the root, before setRootTag() records this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1L. Bit 0 stays set until executeBindings() clears it under the same
                // lock.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true straight after construction, because the constructor ends with
            // invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}
