/*
 * Binds a list layout that has a loading overlay. mapBindings fills three slots: slot 0 is the
 * root RelativeLayout, slot 1 the list and slot 2 the loading layout, and the constructor passes
 * the last two to LoadingListBaseBinding. No values are bound, so the overridden methods only set,
 * read and clear a dirty word under the instance lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class LoadingListBinding extends LoadingListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // lv_main takes slot 1 and jel_loading takes slot 2. The base constructor expects the
        // loading layout first, so slot 2 is passed before slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_main, 1);
        sViewsWithIds.put(R.id.jel_loading, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Every bit is set at creation, and the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public LoadingListBinding(@Nullable DataBindingComponent bindings,
                              @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingListBinding(DataBindingComponent bindings, View root,
                               Object[] bindingComponents) {
        super(bindings, root, 0,
                (JeaLightEmptyLayout) bindingComponents[2],
                (ListView) bindingComponents[1]);
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        // mapBindings found the root by its tag, so the tag is cleared here rather than left on
        // the view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending. requestRebind schedules executeBindings,
            // which resets the word to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
