/*
 * Binds the simulation guide activity layout onto the fields of ActivitySimulationBinding, adding
 * a private LinearLayout and an included blance_bottom4 binding. The public constructor maps the
 * inflated tree into a 17-slot array. The private one passes fifteen slots to the superclass,
 * keeps slots 1 and 2 itself, links the include as a child and marks everything dirty.
 * invalidateAll, hasPendingBindings and executeBindings use mDirtyFlags under the instance lock,
 * then invalidate, check or rebind includedBlance together with this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class SimulationGuideActivityBinding extends ActivitySimulationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the view at slot 1, the LinearLayout, not the root, and its
        // binding goes to slot 2. The ids then fill slots 3 to 16, giving the 17 slots used below.
        sIncludes.setIncludes(1, new String[]{"blance_bottom4"}, new int[]{2}, new int[]{R.layout.blance_bottom4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 3);
        sViewsWithIds.put(R.id.main_collapsing, 4);
        sViewsWithIds.put(R.id.main_backdrop, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolBarImg, 7);
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.relSimulationGuide, 9);
        sViewsWithIds.put(R.id.tabLayoutSimulationGuide, 10);
        sViewsWithIds.put(R.id.vpSimulationGuide, 11);
        sViewsWithIds.put(R.id.tvCountDownActivity, 12);
        sViewsWithIds.put(R.id.imgBackWhite, 13);
        sViewsWithIds.put(R.id.relTitleSelf, 14);
        sViewsWithIds.put(R.id.imgSimulationBack, 15);
        sViewsWithIds.put(R.id.emptySimulation, 16);
    }

    @NonNull
    private final LinearLayout linearLayout;
    @Nullable
    private final BlanceBottom4Binding includedBlance;
    // 记录变化
    private long mDirtyFlags = -1;

    public SimulationGuideActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SimulationGuideActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is cast to CoordinatorLayout, so the layout's root must be of that
        // class or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (JeaLightEmptyLayout) bindings[16]
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (AppBarLayout) bindings[3]
                , (ImageView) bindings[5]
                , (CollapsingToolbarLayout) bindings[4]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[14]
                , (XTabLayout) bindings[10]
                , (ImageView) bindings[7]
                , (Toolbar) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (ViewPager) bindings[11]);

        // coordinatorLayout is declared in ActivitySimulationBinding and is set by the super call
        // above, so its tag can only be cleared once super returns.
        coordinatorLayout.setTag(null);
        linearLayout = (LinearLayout) bindings[1];
        // Slot 1 has no sViewsWithIds entry, so mapBindings fills it from the view's binding tag,
        // and that tag is cleared here as the root's is.
        linearLayout.setTag(null);
        // Assigned before invalidateAll() runs, because invalidateAll() calls includedBlance.invalidateAll().
        includedBlance = (BlanceBottom4Binding) bindings[2];
        setContainedBinding(includedBlance);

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
        // the whole activity binding pending.
        if (includedBlance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the same lock that invalidateAll() and hasPendingBindings() take.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // setContainedBinding made this binding the include's container, so the include's pending
        // bindings are carried out here as part of this pass.
        executeBindingsOn(includedBlance);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        includedBlance.invalidateAll();
        // The include is invalidated before requestRebind, so the scheduled pass finds it dirty
        // too and rebinds it through executeBindingsOn.
        requestRebind();
    }

}
