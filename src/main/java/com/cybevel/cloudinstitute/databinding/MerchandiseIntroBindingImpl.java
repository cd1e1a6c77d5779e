/*
 * Builds the merchandise introduction binding from a three-slot array. mapBindings puts the root
 * LinearLayout in slot 0 and the two id-listed views in slots 1 and 2, which the constructor casts
 * into the parent's fields. The goods detail binding holds a MerchandiseIntroBinding as its
 * included binding and cascades invalidation and execution into it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class MerchandiseIntroBindingImpl extends MerchandiseIntroBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 marks a binding as pending from construction until executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        // tv_merchandise_introduce fills slot 1 (the TextView) and ll_img_list fills slot 2 (the
        // LinearLayout).
        sViewsWithIds.put(R.id.tv_merchandise_introduce, 1);
        sViewsWithIds.put(R.id.ll_img_list, 2);
    }

    public MerchandiseIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MerchandiseIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
