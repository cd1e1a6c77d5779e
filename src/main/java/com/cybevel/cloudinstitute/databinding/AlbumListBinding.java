/*
 * Concrete binding for the album list layout. A static table maps two view ids to slots 1 and 2,
 * mapBindings fills a three-slot array with the root LinearLayout at slot 0, and the constructor
 * hands slots 1 and 2 to the base. One dirty bit links invalidateAll, hasPendingBindings and
 * executeBindings. With no variables or includes, executing a pass only clears that bit.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class AlbumListBinding extends AlbumListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_album, 1);
        sViewsWithIds.put(R.id.rvList, 2);
    }

    public AlbumListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 is the slot count: the root plus the two id entries. sIncludes is null because nothing
        // is included.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AlbumListBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (RelativeLayout) objects[1], (RecyclerView) objects[2]);
        this.mRootLayout = (LinearLayout) objects[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With a local field count of 0, bit 1 is the only flag. Setting it marks everything
            // stale before requestRebind schedules a pass.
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
            // The flags are read and zeroed under the lock, so an invalidateAll that races with
            // this pass sets a bit that survives to the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
