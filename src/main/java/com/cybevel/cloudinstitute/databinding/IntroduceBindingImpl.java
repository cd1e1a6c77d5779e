/*
 * Binds the introduce layout, which contains one included blance_bottom4 layout, and keeps that
 * included binding in step with its own dirty state. The public constructor maps the inflated tree
 * into a five-slot array. The private one casts the slots into the base fields, links the include
 * as a child and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings
 * each use mDirtyFlags under the instance lock, then invalidate, check or rebind includedBlance.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * 简介
 */
public class IntroduceBindingImpl extends IntroduceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final BlanceBottom4Binding includedBlance;
    // 记录变化
    private long mDirtyFlags = -1;

    static {
        // Slot 0, the root RelativeLayout, holds the blance_bottom4 include, whose binding lands
        // in slot 1. The three id entries fill slots 2 to 4, so the array needs five slots.
        sIncludes.setIncludes(0, new String[]{"blance_bottom4"}, new int[]{1}, new int[]{R.layout.blance_bottom4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerPicIntroduce, 2);
        sViewsWithIds.put(R.id.countDownIntroduce, 3);
        sViewsWithIds.put(R.id.emptyIntroduce, 4);
    }

    public IntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and places each view, or the included binding, at
        // the slot its id or include entry names above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CountDownView) bindings[3]
                , (JeaLightEmptyLayout) bindings[4]
                , (RecyclerView) bindings[2]
                , (RelativeLayout) bindings[0]);

        // Assigned before invalidateAll() runs, because invalidateAll() calls includedBlance.invalidateAll().
        includedBlance = (BlanceBottom4Binding) bindings[1];
        setContainedBinding(includedBlance);
        // Clearing the root's tag drops the layout tag mapBindings matched, and setRootTag then
        // stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 是否绑定数据
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero, so a pending include alone keeps
        // the whole binding pending.
        if (includedBlance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Read and cleared under the lock shared with invalidateAll() and hasPendingBindings().
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBlance);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the include before requestRebind means the scheduled pass finds it dirty
        // too and rebinds it through executeBindingsOn.
        includedBlance.invalidateAll();
        requestRebind();
    }
}
