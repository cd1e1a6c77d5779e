/*
 * Concrete binding for the blance_bottom4 layout. A static table maps 23 view ids to slots 1 to
 * 23. mapBindings fills a 24-slot array from the inflated tree, with the root in slot 0. Slots 1
 * to 12 go to the BlanceBottom4Binding constructor and slots 13 to 23 to the extra fields declared
 * here. The constructor then tags the root and marks the binding dirty, and executeBindings only
 * clears that mark.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CountDownView;

/**
 * Binds layout blance_bottom4.
 */
public class Blance_bottom4Binding extends BlanceBottom4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index in the array that mapBindings returns. For example,
        // R.id.tv_price maps to 9: bindings[9] is passed as the ninth view argument and ends up in
        // tvPrice. Indices must stay unique and below the 24 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count_down_view, 1);
        sViewsWithIds.put(R.id.layout_bottom_bar, 2);
        sViewsWithIds.put(R.id.layout_count_down, 3);
        sViewsWithIds.put(R.id.layout_discount, 4);
        sViewsWithIds.put(R.id.rl_answer, 5);
        sViewsWithIds.put(R.id.tv_buy, 6);
        sViewsWithIds.put(R.id.tvCustomerService, 7);
        sViewsWithIds.put(R.id.tv_original_price, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.tv_sale_num, 10);
        sViewsWithIds.put(R.id.tv_sell_count, 11);
        sViewsWithIds.put(R.id.tv_sell_price, 12);
        // From slot 13 on, the views belong to fields this subclass declares itself rather than to
        // the base class.
        sViewsWithIds.put(R.id.ll_balance, 13);
        sViewsWithIds.put(R.id.tv_sell_price_desc, 14);
        sViewsWithIds.put(R.id.ll_discount, 15);
        sViewsWithIds.put(R.id.tv_discount, 16);
        sViewsWithIds.put(R.id.linearSecondVipBottomRoot, 17);
        sViewsWithIds.put(R.id.relCustomerService, 18);
        sViewsWithIds.put(R.id.tvCustomerServiceNew, 19);
        sViewsWithIds.put(R.id.relVipFree, 20);
        sViewsWithIds.put(R.id.tvVipFree, 21);
        sViewsWithIds.put(R.id.relBuyCash, 22);
        sViewsWithIds.put(R.id.tvSellPriceNew, 23);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout llBalance;
    @NonNull
    public final TextView tvSellPriceDesc;
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final CountDownView tvDiscount;
    @NonNull
    public final LinearLayout linearSecondVipBottomRoot;
    @NonNull
    public final RelativeLayout relCustomerService;
    @NonNull
    public final TextView tvCustomerServiceNew;
    @NonNull
    public final RelativeLayout relVipFree;
    @NonNull
    public final TextView tvVipFree;
    @NonNull
    public final RelativeLayout relBuyCash;
    @NonNull
    public final TextView tvSellPriceNew;
    @NonNull
    private final LinearLayout mboundView0;

    public Blance_bottom4Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one slot for the root plus one per id in sViewsWithIds, so an added entry in the
        // table needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private Blance_bottom4Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 12 are passed by position in the base constructor's parameter order.
        // localFieldCount is 0 because this binding observes no local fields.
        super(bindingComponent, root, 0
            , (CountDownView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.llBalance = (LinearLayout) bindings[13];
        this.tvSellPriceDesc = (TextView) bindings[14];
        this.llDiscount = (LinearLayout) bindings[15];
        // The view under tv_discount is cast to CountDownView, so the layout must declare that
        // type at that id or construction throws ClassCastException.
        this.tvDiscount = (CountDownView) bindings[16];
        this.linearSecondVipBottomRoot = (LinearLayout) bindings[17];
        this.relCustomerService = (RelativeLayout) bindings[18];
        this.tvCustomerServiceNew = (TextView) bindings[19];
        this.relVipFree = (RelativeLayout) bindings[20];
        this.tvVipFree = (TextView) bindings[21];
        this.relBuyCash = (RelativeLayout) bindings[22];
        this.tvSellPriceNew = (TextView) bindings[23];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating last means the first scheduled pass runs only after every field above has
        // been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags are checked; it tracks no included bindings whose state would
     * also count.
     */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
