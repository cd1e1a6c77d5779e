/*
 * Binds a refreshable recycler layout by finding six views by id into slots 1 to 6 of a seven-slot
 * array. Those views go to RefreshRecyclerBaseBinding, while the root LinearLayout at slot 0 is
 * kept in a private field. The constructor finishes with invalidateAll, so one dirty flag is set.
 * hasPendingBindings reports it, and executeBindings clears it without updating any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class RefreshRecyclerBinding extends RefreshRecyclerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Like the error-layout variant minus error_layout, so classicsFooter moves down to slot 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.refresh_header, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.rv_view, 4);
        sViewsWithIds.put(R.id.nestedScrollViewBase, 5);
        sViewsWithIds.put(R.id.classicsFooter, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public RefreshRecyclerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus ids 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RefreshRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // classicsFooter comes first and takes slot 6, and rvView comes last and takes slot 4; the
        // order follows the base constructor, not slot numbers.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (com.cybevel.yidian.view.GifClassicsHeader) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        // Cast of slot 0; the layout's root must be a LinearLayout or this throws
        // ClassCastException.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // The field initializer's -1 is already set; this leaves 0x1L and a requested rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The same lock as executeBindings, so setting and clearing never interleave.
                mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero flags, which is the case right after
            // construction.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags together; afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
