/*
 * Caches typed references to the eleven id-bearing views of the payment result layout and to its
 * root, looking them all up once in the constructor through mapBindings. Its rebind cycle only
 * tracks a dirty flag: invalidateAll sets it and asks for a rebind, hasPendingBindings reads it,
 * and executeBindings clears it without writing to any view. Every read or write of the flag takes
 * the instance lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_payment_result.
 */
public class ActivityPaymentResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 holds the root, so the ids start
        // at 1 and the array needs 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_seek_buy, 1);
        sViewsWithIds.put(R.id.iv_pay, 2);
        sViewsWithIds.put(R.id.login1_back, 3);
        sViewsWithIds.put(R.id.pic_result, 4);
        sViewsWithIds.put(R.id.rootview, 5);
        sViewsWithIds.put(R.id.tvInviteCode, 6);
        sViewsWithIds.put(R.id.tv_exam_name, 7);
        sViewsWithIds.put(R.id.tv_order_name, 8);
        sViewsWithIds.put(R.id.tv_order_name1, 9);
        sViewsWithIds.put(R.id.tv_order_name2, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnSeekBuy;
    @NonNull
    public final ImageView ivPay;
    @NonNull
    public final ImageView login1Back;
    @NonNull
    public final ImageView picResult;
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    public final TextView tvInviteCode;
    @NonNull
    public final TextView tvExamName;
    @NonNull
    public final TextView tvOrderName;
    @NonNull
    public final TextView tvOrderName1;
    @NonNull
    public final TextView tvOrderName2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPaymentResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the highest slot, 11, plus one, so an id mapped to a higher slot needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPaymentResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so bit 0 of mDirtyFlags serves as the full-invalidate
        // bit. Each cast below must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0);
        this.btnSeekBuy = (Button) bindings[1];
        this.ivPay = (ImageView) bindings[2];
        this.login1Back = (ImageView) bindings[3];
        this.picResult = (ImageView) bindings[4];
        this.rootview = (LinearLayout) bindings[5];
        this.tvInviteCode = (TextView) bindings[6];
        this.tvExamName = (TextView) bindings[7];
        this.tvOrderName = (TextView) bindings[8];
        this.tvOrderName1 = (TextView) bindings[9];
        this.tvOrderName2 = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root, so the view's tag is free again.
        this.mboundView0.setTag(null);
        // Links this binding to root so DataBindingUtil.getBinding(root) can return it.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
