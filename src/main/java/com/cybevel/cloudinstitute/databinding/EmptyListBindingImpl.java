/*
 * Creates the empty-list binding from an inflated view. mapBindings fills a six-slot array using
 * the id-to-slot table, and the private constructor casts the slots into the base-class fields,
 * keeping slot 0 as the root layout. A flag word records whether a rebind is pending; with no
 * includes and no observed fields, executeBindings only clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class EmptyListBindingImpl extends EmptyListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings only resolves the ids listed below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.error_layout, 2);
        sViewsWithIds.put(R.id.llNoData, 3);
        sViewsWithIds.put(R.id.btnNodata, 4);
        sViewsWithIds.put(R.id.btn_add_address, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public EmptyListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the root at 0 plus the five id entries, 1 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private EmptyListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view,
                                      Object[] bindings) {
        // btnFirst takes slot 5 (btn_add_address) and btnSecond takes slot 4 (btnNodata).
        // emptyLayout is slot 2, error_layout.
        super(bindingComponent, view, 0
                , (Button) bindings[5]
                , (Button) bindings[4]
                , (JeaEmptyLayout) bindings[2]
                , (PullToRefreshListView) bindings[1]
                , (LinearLayout) bindings[3]
        );
        // The root is not one of the base-class fields, so this class keeps it. Clearing its tag
        // removes the marker that mapBindings matched.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because this binding declares no variables. It is written
            // under the instance lock.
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
            // Zeroing the flags in the same locked step makes hasPendingBindings return false once
            // this pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
