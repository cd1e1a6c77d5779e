/*
 * Binds a bargain-purchase layout by collecting fifteen views by resource id, plus the root, into
 * a sixteen-slot array and passing them to BargainBaseBinding. It tracks pending rebinds in a
 * single long of dirty flags. The constructor runs mapBindings, then the base constructor, then
 * tag cleanup, then invalidateAll, in that order. invalidateAll marks the binding dirty and
 * requests a rebind, hasPendingBindings reports whether any flag is set, and executeBindings
 * clears the flags without setting any view property.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class BargainBuyBinding extends BargainBaseBinding {

    /**
     * No included layouts, so mapBindings has no include entries to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run from 1 to 15, and slot 0 has
     * no entry because it holds the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_bargain, 1);
        sViewsWithIds.put(R.id.tv_total_price, 2);
        sViewsWithIds.put(R.id.tv_selling_price, 3);
        sViewsWithIds.put(R.id.tv_bargain_price, 4);
        sViewsWithIds.put(R.id.rl_seekbuy, 5);
        sViewsWithIds.put(R.id.tv_seekbuy, 6);
        sViewsWithIds.put(R.id.ll_groupbuy, 7);
        sViewsWithIds.put(R.id.ll_discount, 8);
        sViewsWithIds.put(R.id.tv_discount, 9);
        sViewsWithIds.put(R.id.rl_buy, 10);
        sViewsWithIds.put(R.id.tv_sell_price, 11);
        sViewsWithIds.put(R.id.tv_original_price, 12);
        sViewsWithIds.put(R.id.tv_sell_price_desc, 13);
        sViewsWithIds.put(R.id.rl_answer, 14);
        sViewsWithIds.put(R.id.tv_buy, 15);
    }

    public BargainBuyBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is one more than the highest slot, 15, so every entry above fits; adding a
        // view at slot 16 would need this raised to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BargainBuyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, not slot order, so each cast must
        // match the view found at that slot. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (com.cybevel.cloudinstitute.view.CountDownView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tag that marked the root for mapBindings; setRootTag then tags the
        // root with this binding so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyBits to -1 once super() returned;
        // invalidateAll replaces that with 0x1L and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares its lock with executeBindings, so a flag set here cannot fall between that
        // method's read and its reset.
        synchronized(this) {
                mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so after construction this stays true until
            // executeBindings runs.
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
            // Read and reset happen in one locked block; afterwards hasPendingBindings returns
            // false until invalidateAll is called again.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
