/*
 * Finds the dialog_exam_vip views, a close icon and two text views, under an inflated root and
 * exposes them as public fields without binding data. The public constructor fills a four-slot
 * array through mapBindings and the id table. The private constructor casts the slots, clears and
 * sets the root's tags and calls invalidateAll. mDirtyFlags, guarded by the instance lock, links
 * invalidateAll, hasPendingBindings and executeBindings.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_exam_vip.
 */
public class DialogExamVipBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 3 here are the ones cast in the constructor, so R.id.tvOpenVip lands in
        // bindings[2] and becomes tvOpenVip.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvOpenVip, 2);
        sViewsWithIds.put(R.id.tvSubtitle, 3);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvOpenVip;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogExamVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogExamVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivClose = (ImageView) bindings[1];
        this.tvOpenVip = (TextView) bindings[2];
        this.tvSubtitle = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Runs when the scheduled rebind fires. It takes and zeroes the flags in one locked step,
        // so an invalidateAll racing with it leaves 1 and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
