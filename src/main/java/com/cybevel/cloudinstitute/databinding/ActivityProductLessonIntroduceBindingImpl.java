/*
 * Builds the product lesson binding by mapping the root, one included bottom bar layout and three
 * id-bearing views into a five-slot array, then hands slots 1 to 3 to the parent constructor. Each
 * rebind step is forwarded to the included binding: invalidateAll invalidates it too,
 * hasPendingBindings reports its pending work, and executeBindings runs it after clearing this
 * binding's own flags.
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
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Binds layout activity_product_lesson_introduce.
 */
public class ActivityProductLessonIntroduceBindingImpl extends ActivityProductLessonIntroduceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root (slot 0) and its binding lands in slot 1, so the id map
        // below starts at slot 2.
        sIncludes.setIncludes(0, new String[] {"blance_bottom5"}, new int[] {1}, new int[] {R.layout.blance_bottom5});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.relVideoGroup, 4);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout relVideoGroup;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityProductLessonIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityProductLessonIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field reserves bit 0 of mDirtyFlags, which pushes the full-invalidate bit to
        // 0x2 in invalidateAll.
        super(bindingComponent, root, 1
            , (Blance_bottom5Binding) bindings[1]
            , (JeaLightEmptyLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.relVideoGroup = (RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this binding's own flags are zero.
        if (bottomBar.hasPendingBindings()) {
            return true;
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
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(bottomBar);
    }
}
