/*
 * Binds the simulated-exam layout, which has no includes and no bound variables, so its work is
 * locating views and tracking one dirty state. The public constructor maps the inflated tree into
 * a 23-slot array. The private one casts those slots into the base fields, keeps slot 0 as the
 * private root and marks itself dirty. invalidateAll sets mDirtyFlags and requests a rebind,
 * hasPendingBindings tests it for nonzero, and executeBindings clears it, all under the instance
 * lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.PointSeekBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.text.GradientTextView;

/**
 * 模拟考试页面
 */
public class SimulationExamBindingImpl extends SimulationExamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    // 记录变化
    private long mDirtyFlags = -1;

    static {
        // Each id gets a fixed slot in the array mapBindings fills. Slot 0 is left for the root,
        // so these 22 entries use 1 to 22 and the size passed below is 23.
        sViewsWithIds.put(R.id.tv_up_down, 1);
        sViewsWithIds.put(R.id.recyclerViewPart, 2);
        sViewsWithIds.put(R.id.recyclerViewAll, 3);
        sViewsWithIds.put(R.id.radio_group_one, 4);
        sViewsWithIds.put(R.id.rb_seek_0, 5);
        sViewsWithIds.put(R.id.rb_seek_1, 6);
        sViewsWithIds.put(R.id.rb_seek_2, 7);
        sViewsWithIds.put(R.id.seek_bar_one, 8);
        sViewsWithIds.put(R.id.radio_group_two, 9);
        sViewsWithIds.put(R.id.rb_two_seek_0, 10);
        sViewsWithIds.put(R.id.rb_two_seek_1, 11);
        sViewsWithIds.put(R.id.rb_two_seek_2, 12);
        sViewsWithIds.put(R.id.rb_two_seek_3, 13);
        sViewsWithIds.put(R.id.seek_bar_two, 14);
        sViewsWithIds.put(R.id.ll_answer_count, 15);
        sViewsWithIds.put(R.id.tv_answer_count, 16);
        sViewsWithIds.put(R.id.hint, 17);
        sViewsWithIds.put(R.id.btn_start, 18);
        sViewsWithIds.put(R.id.relVipSmartLearn, 19);
        sViewsWithIds.put(R.id.gradientTextView, 20);
        sViewsWithIds.put(R.id.btn_superlearing, 21);
        sViewsWithIds.put(R.id.error_layout, 22);
    }

    public SimulationExamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because this layout includes no other layout, so mapBindings places
        // only the root and the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SimulationExamBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Each cast must match the widget class of the view with that id, or construction throws
        // ClassCastException. For example, slot 21 (btn_superlearing) becomes superLearningButton
        // and slot 22 (error_layout) becomes emptyLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[18]
                , (TextView) bindings[21]
                , (JeaEmptyLayout) bindings[22]
                , (GradientTextView) bindings[20]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[15]
                , (RadioGroup) bindings[4]
                , (RadioGroup) bindings[9]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[12]
                , (RadioButton) bindings[13]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[2]
                , (RelativeLayout) bindings[19]
                , (PointSeekBar) bindings[8]
                , (PointSeekBar) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[1]);

        rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag drops the layout tag mapBindings matched, and setRootTag then
        // records this binding on root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 是否绑定数据
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The 64-bit flag is read under the same lock that invalidateAll and executeBindings
            // write it under, so this check never sees a half-written long.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock shared with invalidateAll() and hasPendingBindings(). There is no included layout here.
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
        // Called outside the lock. It schedules the pending-bindings pass, which runs
        // executeBindings and so clears the flag.
        requestRebind();
    }
}
