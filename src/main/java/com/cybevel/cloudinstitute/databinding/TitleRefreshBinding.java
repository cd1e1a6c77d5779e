/*
 * Resolves three views (a TitleBar, a PullToRefreshListView and a JeaEmptyLayout) from a layout
 * with a LinearLayout root and passes them to ListTitleBinding. mapBindings fills a four-slot
 * array. The constructor keeps slot 0 as the root, clears its tag, tags the root with this binding
 * and calls invalidateAll(). With nothing bound, the overrides only set, test and clear one dirty
 * flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * DataBinding
 */
public class TitleRefreshBinding extends ListTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and the title bar, list and error layout take slots 1 to 3.
        sViewsWithIds.put(R.id.id_title_bar, 1);
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }
    // dirty flags of pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TitleRefreshBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 3, 1, 2, which follows the ListTitleBinding parameter
        // order rather than the slot order.
        super(bindingComponent, root, 0
            , (JeaEmptyLayout) bindings[3]
            , (TitleBar) bindings[1]
            , (PullToRefreshListView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with bit 0, so hasPendingBindings() reports pending work until executeBindings()
                // resets the flags.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, because the constructor ends with invalidateAll().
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
            // Cleared under the lock. An invalidateAll() that runs after this point sets the flag again and is
            // not lost.
            this.mDirtyFlags = 0;
        }
    }

}
