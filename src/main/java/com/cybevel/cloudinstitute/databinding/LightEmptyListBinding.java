/*
 * Binds a light-style empty-state list layout that has five slots and no binding expressions. The
 * public constructor walks the view tree once, putting the root in slot 0 and the four views with
 * ids in slots 1 to 4. The private constructor then hands those four views to LightEmptyBinding.
 * The dirty-flag methods only set, test and clear one bit, because nothing is bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class LightEmptyListBinding extends LightEmptyBinding {

    /**
     * Null because this layout contains no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must stay below the count of 5 passed to mapBindings. The private
        // constructor reads slots 1 to 4 by these exact numbers.
        sViewsWithIds.put(R.id.ll_center_add, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LightEmptyListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LightEmptyListBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (JeaLightEmptyLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (PullToRefreshListView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root view. setRootTag then stores
        // this binding on the root, so it can be looked up from the view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the same lock invalidateAll uses. An
            // invalidation that arrives later sets the bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
