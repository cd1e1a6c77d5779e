/*
 * Binds activity_vip_layout: the public constructor has mapBindings collect five slots from the
 * inflated tree, and the private one casts them and hands all five to CommentListBaseBinding2.
 * Slots 1 and 2 come from included layouts, which keep their own dirty state. So invalidateAll,
 * hasPendingBindings and executeBindings each reach through to the inherited blanceBottomInclude
 * and blanceBottom4Include as well as this binding's own flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_vip_layout.
 */
public class ActivityVipLayoutBinding extends CommentListBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the CoordinatorLayout root, setIncludes places the header_vip_layout
        // and blance_bottom4 includes found under it in slots 1 and 2, and sViewsWithIds below
        // fills 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"header_vip_layout", "blance_bottom4"}, new int[] {1, 2}, new int[] {R.layout.header_vip_layout, R.layout.blance_bottom4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_recycler_view, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;

    public ActivityVipLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVipLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must agree with the tables above; a shifted index hands a view to the wrong
        // cast and throws ClassCastException while the screen inflates.
        super(bindingComponent, root, 2
            , (CoordinatorLayout) bindings[0]
            , (GroupCardBaseBinding) bindings[1]
            , (BlanceBottom4Binding) bindings[2]
            , (RecyclerView) bindings[3]
            , (AppBarLayout) bindings[4]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A non-zero value is all hasPendingBindings checks, so this marks the whole binding
            // stale.
            mDirtyFlags = 0x4L;
        }
        // Included bindings keep separate flags, so a full refresh has to invalidate each one
        // directly.
        blanceBottomInclude.invalidateAll();
        blanceBottom4Include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blanceBottomInclude.hasPendingBindings()) {
            return true;
        }
        if (blanceBottom4Include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under one lock: an invalidateAll from another thread lands either before,
        // and is handled now, or after, and stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs whatever each include has pending, within this same pass.
        executeBindingsOn(blanceBottomInclude);
        executeBindingsOn(blanceBottom4Include);
    }
}
