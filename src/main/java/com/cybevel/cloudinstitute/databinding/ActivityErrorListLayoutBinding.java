/*
 * Data binding for activity_error_list_layout that maps seven id-tagged views into public final
 * fields and keeps the root LinearLayout private. The static table assigns each id a slot,
 * mapBindings fills an array of eight, and the constructor copies slots 1 to 7 into the fields. No
 * values are written: executeBindings only clears the dirty flag set by invalidateAll.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Binds layout activity_error_list_layout.
 */
public class ActivityErrorListLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the bindings array; 0 is the root, so these seven ids use 1 to 7 in
        // the order listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.iv_singup, 2);
        sViewsWithIds.put(R.id.ll_center_add, 3);
        sViewsWithIds.put(R.id.rl_errorexam, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.zhuce1_back, 7);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final JeaEmptyLayout errorLayout;
    /**
     * Declared and cast as a TextView; the layout's view with id iv_singup must be one.
     */
    @NonNull
    public final TextView ivSingup;
    @NonNull
    public final RelativeLayout llCenterAdd;
    @NonNull
    public final RecyclerView rlErrorexam;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView zhuce1Back;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityErrorListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the seven id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityErrorListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views; this class assigns its fields itself below.
        super(bindingComponent, root, 0);
        // Slot numbers must match the table above: slot 4 is rl_errorexam, cast to RecyclerView; a
        // mismatch throws ClassCastException here.
        this.errorLayout = (JeaEmptyLayout) bindings[1];
        this.ivSingup = (TextView) bindings[2];
        this.llCenterAdd = (RelativeLayout) bindings[3];
        this.rlErrorexam = (RecyclerView) bindings[4];
        this.tvEmpty = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[6];
        this.zhuce1Back = (ImageView) bindings[7];
        // The root comes from slot 0 and is assigned last, after the child slots.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
