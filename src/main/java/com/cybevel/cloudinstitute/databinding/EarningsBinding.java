/*
 * Binds the earnings layout. The public constructor has mapBindings fill a 12-slot array, with
 * slot 0 holding the root LinearLayout and slots 1 to 11 holding the views listed in viewsWithIds.
 * The private constructor passes slots 1 to 11 to EarningsBaseBinding and keeps the root. No
 * variables are bound, so dirtyFlags only marks that a full rebind is due. invalidateAll() sets it
 * and schedules, hasPendingBindings() reads it, and executeBindings() clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class EarningsBinding extends EarningsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here are indexes into the mapped array, so adding an id means raising the
        // 12 passed to mapBindings as well.
        viewsWithIds.put(R.id.imgBack, 1);
        viewsWithIds.put(R.id.tvTotalEarnings, 2);
        viewsWithIds.put(R.id.tvTotalWithdraw, 3);
        viewsWithIds.put(R.id.rlAccount, 4);
        viewsWithIds.put(R.id.tvAccount, 5);
        viewsWithIds.put(R.id.rlWithdraw, 6);
        viewsWithIds.put(R.id.tvWithdraw, 7);
        viewsWithIds.put(R.id.rlCommission, 8);
        viewsWithIds.put(R.id.tvCommission, 9);
        viewsWithIds.put(R.id.rlRecommend, 10);
        viewsWithIds.put(R.id.tvRecommend, 11);
    }

    /**
     * Starts with all bits set, so hasPendingBindings() is true until executeBindings() runs.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    public EarningsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private EarningsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are chosen by slot, not by position. For example, slot 4 (rlAccount) goes in as
        // accountLayout and slot 5 (tvAccount) as accountText; a wrong index would hand a field
        // the wrong view or fail the cast.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that located the root during mapping, so setRootTag() can store this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending; 1 is the single full-rebind bit this binding
            // uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The lock keeps the long flag's read and reset whole against an invalidateAll() on another thread.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
