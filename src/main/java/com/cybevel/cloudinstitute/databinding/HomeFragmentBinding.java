/*
 * Concrete binding for a RelativeLayout-rooted home list with no includes and no binding
 * expressions. The public constructor maps three slots: the root at 0, and from the id table the
 * list at 1 and the empty layout at 2. The private constructor passes them to FragmentHomeBinding
 * with localFieldCount 0. The dirty flag is set by invalidateAll and cleared by executeBindings,
 * with nothing else to bind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class HomeFragmentBinding extends FragmentHomeBinding {

    /**
     * null means no included layouts, so mapBindings fills slots only from tags and the id table
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullgridview_home, 1);
        sViewsWithIds.put(R.id.error_home_fragment, 2);
    }

    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[2]
                , (com.lee.pullrefresh.ui.PullToRefreshListView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                );
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no local fields, 0x1 is the whole-layout bit.
            mDirtyFlags = 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
