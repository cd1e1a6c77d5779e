/*
 * Binds the views of a layout with a RelativeLayout root to the seven fields held by
 * EmptyListBaseBinding. The static tables map layout ids to slots in the array that mapBindings
 * builds, and the private constructor casts each slot to the type the base constructor expects. It
 * then clears the root's tag, tags the root with this binding and marks everything dirty. No
 * expressions are bound, so executeBindings() only takes and zeroes the dirty flags, and
 * hasPendingBindings() is true between an invalidateAll() and the next executeBindings().
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * DataBinding
 */
public class ActivityReviewExamBinding extends EmptyListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root, which mapBindings finds by its tag, so the ids take slots 1
        // to 7. For example, the view with id btn_add_ask lands in bindings[5] and becomes
        // addAskButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty_tip, 4);
        sViewsWithIds.put(R.id.btn_add_ask, 5);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
    }
    // dirty flags of pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityReviewExamBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven id entries. sIncludes is null because the
        // layout has no include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReviewExamBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (JeaLightEmptyLayout) bindings[7]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (PullToRefreshListView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag by which mapBindings located the root. setRootTag() then records this
        // binding on root under a separate key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1L. hasPendingBindings() stays true until executeBindings() resets the flags to 0 under
                // the same lock.
                this.mDirtyFlags = 0x1L;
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
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}
