/*
 * Binds the bottom variant of the group-buy price layout, using the same slot layout as the top
 * variant. Slots 4, 5 and 7 hold the views with the _bootom ids. The views from a twelve-slot
 * array, with the root LinearLayout at 0, go to BlanceBottom2Binding. Construction ends with
 * invalidateAll, which leaves one dirty flag set. hasPendingBindings reports that flag, and
 * executeBindings clears it without touching any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class GroupBuyPriceBottomBinding extends BlanceBottom2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only these ids are collected; a view in the layout without an entry here is not put into the
     * array by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_learning, 1);
        sViewsWithIds.put(R.id.ll_groupbuy, 2);
        sViewsWithIds.put(R.id.tv_message_num, 3);
        sViewsWithIds.put(R.id.tv_selling_price2_bootom, 4);
        sViewsWithIds.put(R.id.tv_discounts_price_bootom, 5);
        sViewsWithIds.put(R.id.ll_original, 6);
        sViewsWithIds.put(R.id.tv_original_price_bootom, 7);
        sViewsWithIds.put(R.id.tv_total_exnums, 8);
        sViewsWithIds.put(R.id.tv_groupbuy, 9);
        sViewsWithIds.put(R.id.rl_answer, 10);
        sViewsWithIds.put(R.id.tv_seekbuy, 11);
    }

    public GroupBuyPriceBottomBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must hold slots 0 to 11, hence 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupBuyPriceBottomBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the _bootom selling price, is passed second to last and slot 8 last. Reordering
        // these arguments would hand views to the wrong base-class parameters or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // rootLayout is the slot-0 view the base class received; its tag is cleared before
        // setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The -1 from the field initializer is already in place and is replaced by 0x1L here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single bit 0x1L; hasPendingBindings only tests for nonzero, so any set bit
                // reports pending work.
                mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this returns true until executeBindings zeroes the flags.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a concurrent invalidateAll lands either before the
            // read or after the reset, never between them.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
