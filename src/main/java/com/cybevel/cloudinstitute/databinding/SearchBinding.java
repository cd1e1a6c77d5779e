/*
 * Resolves the SearchBaseBinding views from a layout with a LinearLayout root and two included
 * layouts: one directly under the root and one inside contentLayout. mapBindings fills a 10-slot
 * array from the include and id tables, and the constructor passes the slots to the base class.
 * This binding's own dirty flag covers no expressions. invalidateAll(), hasPendingBindings() and
 * executeBindings() act on that flag and then on the click include and the edit include, so all
 * three bindings are invalidated, checked and run together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * DataBinding
 */
public class SearchBinding extends SearchBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The first argument is the slot of the view that holds the include. The click include
        // sits under the root (slot 0) and gets slot 2, and the edit include sits under
        // contentLayout (slot 1) and gets slot 3. The ids then take slots 4 to 9.
        sIncludes.setIncludes(0, new String[] {"include_search_rel_click"}, new int[] {2}, new int[] {R.layout.include_search_rel_click});
        sIncludes.setIncludes(1, new String[] {"include_search_edit"}, new int[] {3}, new int[] {R.layout.include_search_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_search_user_title, 4);
        sViewsWithIds.put(R.id.tv_search_cancel_top, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_search_cancel_middle, 7);
        sViewsWithIds.put(R.id.tv_search_nodata_indicate, 8);
        sViewsWithIds.put(R.id.pull_search_detail, 9);
    }
    // dirty flags of pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SearchBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, contentLayout, the two includes and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the two included bindings. invalidateAll() uses the bit above them.
        super(bindingComponent, root, 2
            , (IncludeSearchEditBinding) bindings[3]
            , (IncludeSearchRelClickBinding) bindings[2]
            , (PullToRefreshListView) bindings[9]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both the root and contentLayout were found by their tags, which are cleared now that the
        // array is built.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        // Forwards to both includes in the same order that hasPendingBindings() and executeBindings() visit them.
        searchRelClickLayout.invalidateAll();
        searchEditLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending work keeps this binding reported as pending, even when its own
        // flags are zero.
        if (searchRelClickLayout.hasPendingBindings()) {
            return true;
        }
        if (searchEditLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs each include's pending bindings within this pass, the click include first.
        executeBindingsOn(searchRelClickLayout);
        executeBindingsOn(searchEditLayout);
    }

}
