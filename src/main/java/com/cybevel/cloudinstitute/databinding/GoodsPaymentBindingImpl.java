/*
 * Links the views of a screen with a ScrollView, price and address text views, a two-button
 * RadioGroup, a confirm Button and a JeaEmptyLayout to the fields of
 * ActivityBalanceMerchandiseBinding. It runs the same single-flag rebind cycle as the other
 * bindings. mapBindings fills sixteen slots from the id table below. The private constructor casts
 * each slot to the type the parent constructor takes at that position, then calls invalidateAll to
 * schedule the first executeBindings, which only clears the flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class GoodsPaymentBindingImpl extends ActivityBalanceMerchandiseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These numbers are the indices the private constructor reads. For example, R.id.tv_note
        // maps to 8, and slot 8 is cast to EditText, not TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.iv_merchandise_pic, 2);
        sViewsWithIds.put(R.id.tv_goods_title, 3);
        sViewsWithIds.put(R.id.tv_sale_price, 4);
        sViewsWithIds.put(R.id.tv_orig_price, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tv_freight, 7);
        sViewsWithIds.put(R.id.tv_note, 8);
        sViewsWithIds.put(R.id.rg_payment, 9);
        sViewsWithIds.put(R.id.rb_alipay, 10);
        sViewsWithIds.put(R.id.rb_wechat, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
        sViewsWithIds.put(R.id.tv_total_price, 13);
        sViewsWithIds.put(R.id.btn_comfirm, 14);
        sViewsWithIds.put(R.id.error_layout, 15);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GoodsPaymentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: fifteen mapped ids plus the root LinearLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GoodsPaymentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. bottom_layout
        // (slot 12) comes first, then btn_comfirm (slot 14). If a cast does not match the inflated
        // view's class, a ClassCastException is thrown here when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[14]
            , (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root, which no id in sViewsWithIds maps to.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 instead of -1 still counts as pending, because hasPendingBindings
                // only tests for nonzero.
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
        synchronized(this) {
            // Taking the snapshot and resetting under one lock keeps a concurrent invalidateAll
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
