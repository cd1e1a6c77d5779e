/*
 * Wraps an inflated dialog_withdraw view tree and exposes its amount field, close icon and three
 * text views as final fields. mapBindings fills a six-slot array: slot 0 is the root LinearLayout,
 * and slots 1 to 5 are the views whose ids sViewsWithIds maps to those indexes. The private
 * constructor casts each slot to its field type. No variables are bound, so a rebind only clears
 * the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_withdraw.
 */
public class DialogWithdrawBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource id with the array slot where mapBindings stores the matching
        // view. The slot numbers must match the casts in the private constructor: for example, the
        // etMoney view lands in slot 1 and is read back as bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etMoney, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvUnit, 3);
        sViewsWithIds.put(R.id.tvWithDrawMoney, 4);
        sViewsWithIds.put(R.id.tvWithdraw, 5);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final AutoCompleteTextView etMoney;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvWithDrawMoney;
    @NonNull
    public final TextView tvWithdraw;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one slot for the root plus the five id-mapped views. A smaller count would leave no
        // room for the highest index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etMoney = (AutoCompleteTextView) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.tvUnit = (TextView) bindings[3];
        this.tvWithDrawMoney = (TextView) bindings[4];
        this.tvWithdraw = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root view once mapBindings has read it, before setRootTag stores
        // this binding on root.
        this.mboundView0.setTag(null);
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
