/*
 * Wraps the coupon redeem layout: a LinearLayout root with an EditText for the code, a clear
 * ImageView and an exchange TextView, all three passed up to the superclass. The public
 * constructor maps four slots, and the private one casts them in slot order, clears and re-tags
 * the root and marks everything dirty. The flag methods then share one dirty word guarded by this
 * object's monitor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_exchange_discount_coupon.
 */
public class ActivityExchangeDiscountCouponBinding extends ExchangeCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three ids take slots 1 to 3 after the root at 0, giving the count of 4 used below.
        sViewsWithIds.put(R.id.et_redeem_code, 1);
        sViewsWithIds.put(R.id.ivClearRedeemCode, 2);
        sViewsWithIds.put(R.id.tv_exchange, 3);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityExchangeDiscountCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityExchangeDiscountCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass's parameter order (EditText, ImageView, TextView);
        // a mismatch with the slots would fail with a ClassCastException at construction.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag, so the binding's own tag is what remains.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for a rebind pass after the flags are set, so that pass finds the binding dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending; the initial -1 is already replaced by 0x1 in the
            // constructor.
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
