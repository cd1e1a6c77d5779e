/*
 * Binds the exam-start layout, which has no includes and no variables, so its only tasks are
 * locating views and tracking whether a rebind is pending. The public constructor maps the
 * inflated tree into an eight-slot array. The private one casts slots 1 to 7 into the base fields,
 * keeps slot 0 as the private root, tags the root with this binding and marks it dirty.
 * mDirtyFlags is written by invalidateAll and executeBindings and read by hasPendingBindings, each
 * under the instance lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * 模拟考场
 */
public class StartSimulationBindingImpl extends StartSimulationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 根布局
    @NonNull
    private final RelativeLayout rootLayout;
    // 监听变化
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root, so these seven ids take slots 1 to 7 and the array passed to
        // mapBindings needs 8 entries.
        sViewsWithIds.put(R.id.emptySimulationStart, 1);
        sViewsWithIds.put(R.id.imgSimulationStartBack, 2);
        sViewsWithIds.put(R.id.linearStartContainer, 3);
        sViewsWithIds.put(R.id.tvSimulationStartTitle, 4);
        sViewsWithIds.put(R.id.tvSimulationExamTime, 5);
        sViewsWithIds.put(R.id.recyclerSimulationStart, 6);
        sViewsWithIds.put(R.id.tvSimulationStart, 7);
    }

    public StartSimulationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StartSimulationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (tvSimulationStart) is cast to Button, so that view must be a Button or a
        // subclass, otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (JeaLightEmptyLayout) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[5]
                , (Button) bindings[7]
                , (TextView) bindings[4]);

        rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag drops the layout tag mapBindings matched, and setRootTag then
        // stores this binding on root.
        rootLayout.setTag(null);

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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock shared with invalidateAll() and hasPendingBindings(). There is no included layout to
            // forward to.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending for hasPendingBindings().
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It only schedules the pass whose executeBindings sets
        // mDirtyFlags back to zero.
        requestRebind();
    }
}
