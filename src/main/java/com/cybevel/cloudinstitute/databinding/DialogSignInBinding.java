/*
 * Exposes six child views of the sign-in layout (two ImageViews, a LinearLayout and three
 * TextViews) as public fields, found once by mapBindings at construction. The slot numbers in
 * sViewsWithIds are the indexes the private constructor reads, so the table and the casts must
 * change together. No expressions are bound: invalidateAll marks the binding dirty and schedules a
 * pass, and executeBindings only clears that mark.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_sign_in: the daily sign-in card.
 */
public class DialogSignInBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the ids in alphabetical order; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.iv_plan, 2);
        sViewsWithIds.put(R.id.layout_tip, 3);
        sViewsWithIds.put(R.id.tv_days, 4);
        sViewsWithIds.put(R.id.tv_experience, 5);
        sViewsWithIds.put(R.id.tv_gold, 6);
    }
    // views
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivPlan;
    @NonNull
    public final LinearLayout layoutTip;
    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvExperience;
    @NonNull
    public final TextView tvGold;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    /**
     * Root from slot 0, reached by callers through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: six ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, hence 0.
        super(bindingComponent, root, 0);
        this.ivIcon = (ImageView) bindings[1];
        this.ivPlan = (ImageView) bindings[2];
        this.layoutTip = (LinearLayout) bindings[3];
        this.tvDays = (TextView) bindings[4];
        this.tvExperience = (TextView) bindings[5];
        this.tvGold = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Called after all six fields are set, since it requests the pass that runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 replaces the initial -1; either is non-zero, so the binding counts as pending.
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
            // Read and zeroed under one lock, so a concurrent invalidateAll is either handled here
            // or left pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
