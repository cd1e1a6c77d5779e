/*
 * Concrete binding for a follow-list row whose root RelativeLayout is slot 0 and whose two
 * id-bearing views take slots 1 and 2 through sViewsWithIds. The constructor resolves the slots
 * with mapBindings, passes them to the base, clears the root's binding tag and tags the view with
 * this binding. One dirty bit, set by invalidateAll and cleared by executeBindings, is all the
 * state.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class FollowItemBinding extends FollowItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.btn_follow, 2);
    }

    public FollowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 slots: the root at 0 plus the two id entries. sIncludes is null because the row has no
        // includes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FollowItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (TextView) objects[2], (RelativeLayout) objects[0], (TextView) objects[1]);
        // followLayout is slot 0, the root. Its tag was the marker mapBindings used, and it is
        // cleared once the view is resolved.
        this.followLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, because the constructor passes a local field count of 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
