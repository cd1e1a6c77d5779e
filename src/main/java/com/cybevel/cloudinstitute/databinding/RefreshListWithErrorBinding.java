/*
 * Binds a refreshable list layout with an error view by finding seven views by id into slots 1 to
 * 7 of an eight-slot array. Those views go to RefreshListBaseBinding, while the root LinearLayout
 * at slot 0 is kept privately. Construction clears the root's tag, sets the root binding tag and
 * calls invalidateAll, leaving a 0x1L flag. hasPendingBindings reports that flag, and
 * executeBindings clears it without setting any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class RefreshListWithErrorBinding extends RefreshListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Example trace: R.id.classicsFooter maps to slot 7, which the constructor casts to
     * ClassicsFooter and passes as the base class's classicsFooter.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.refresh_header, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.rv_view, 4);
        sViewsWithIds.put(R.id.nestedScrollViewBase, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.classicsFooter, 7);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public RefreshListWithErrorBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at 0 and ids 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RefreshListWithErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor's parameters. For example, nestedScrollView takes
        // slot 5, which holds the view with id nestedScrollViewBase.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[7]
            , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (com.cybevel.yidian.view.GifClassicsHeader) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        // The root is not one of the base class's fields, so it is cast and kept here; it must be
        // a LinearLayout.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initializer's -1 with 0x1L and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock as executeBindings' read-and-clear.
                mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is pending; that holds from construction until
            // executeBindings runs.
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
            // After this reset, no pending work is reported until the next invalidateAll.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
