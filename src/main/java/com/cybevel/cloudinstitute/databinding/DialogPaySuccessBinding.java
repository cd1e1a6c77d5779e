/*
 * Wraps an inflated dialog_pay_success view tree and exposes a header view, close image,
 * RecyclerView, subtitle and title as fields, all found once by mapBindings. The constructor casts
 * the mapped slots into the fields, tags the root and calls invalidateAll to set the single dirty
 * bit and request a rebind. No expressions are bound, so executeBindings only clears the flags,
 * which turns hasPendingBindings false. Filling the RecyclerView is left to the code that holds
 * this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_pay_success: the payment achievement card.
 */
public class DialogPaySuccessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_header takes slot 1 even though its field is declared last; the constructor reads
        // each field by slot, not by declaration order.
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvSubtitle, 4);
        // Slots 1 to 5 are the indexes the constructor casts, so the two must change together.
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    // views
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewHeader;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogPaySuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogPaySuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivClose = (ImageView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.tvSubtitle = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[5];
        // Slot 1 is view_header, as mapped above.
        this.viewHeader = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping relied on; setRootTag then stores this binding
        // against the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a flag set on another thread is seen.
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
            // Zeroing the flags lets hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
}
