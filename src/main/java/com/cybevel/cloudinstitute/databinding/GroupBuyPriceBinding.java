/*
 * Binds a group-buy price layout by finding eleven views by id into slots 1 to 11 of a twelve-slot
 * array. It passes those views and the root LinearLayout from slot 0 to GroupBuyBaseBinding. After
 * construction a dirty flag of 0x1L marks a pending rebind. hasPendingBindings reports that flag,
 * and executeBindings clears it without updating any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class GroupBuyPriceBinding extends GroupBuyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are positions in the array from mapBindings; slot 0 is left for the root, which
     * is found without an id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_learning, 1);
        sViewsWithIds.put(R.id.ll_groupbuy, 2);
        sViewsWithIds.put(R.id.tv_message_num, 3);
        sViewsWithIds.put(R.id.tv_selling_price, 4);
        sViewsWithIds.put(R.id.tv_discounts_price, 5);
        sViewsWithIds.put(R.id.ll_original, 6);
        sViewsWithIds.put(R.id.tv_original_price, 7);
        sViewsWithIds.put(R.id.tv_total_exnums, 8);
        sViewsWithIds.put(R.id.tv_groupbuy, 9);
        sViewsWithIds.put(R.id.rl_answer, 10);
        sViewsWithIds.put(R.id.tv_seekbuy, 11);
    }

    public GroupBuyPriceBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupBuyPriceBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is the first view argument here, followed by slots 2 and 6. The
        // order is set by the base constructor's parameters, not by slot number.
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
        // Drops the tag that let mapBindings recognise the root before setRootTag stores this
        // binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer's -1, leaving mDirtyBits at 0x1L with a rebind
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked together with executeBindings so the write cannot interleave with its
                // read-and-clear.
                mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flags, including the initial 0x1L, until executeBindings resets
            // them.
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
            // Copies and zeroes the flags in one step, so the next hasPendingBindings call returns
            // false.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
