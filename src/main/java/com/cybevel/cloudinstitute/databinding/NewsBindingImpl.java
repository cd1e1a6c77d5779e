/*
 * Creates a NewsBinding: mapBindings gathers four slots, the private constructor casts slots 1 to
 * 3 into the base fields, and slot 0 becomes the LinearLayout root. It then tags the root and
 * calls invalidateAll, which sets the dirty bit and requests a rebind. executeBindings takes and
 * clears that bit, so hasPendingBindings turns false after a pass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class NewsBindingImpl extends NewsBinding{

    @NonNull
    private final LinearLayout root;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three ids in slots 1 to 3 plus the root at 0 give the size of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsEmptyLayout, 1);
        sViewsWithIds.put(R.id.tabLayoutNews, 2);
        sViewsWithIds.put(R.id.viewPagerNews, 3);
    }

    public NewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches parameter order here: newsEmptyLayout (1), tabLayoutNews (2) and
        // viewPagerNews (3).
        super(bindingComponent, root, 0, (JeaLightEmptyLayout) bindings[1], (XTabLayout) bindings[2], (ViewPager) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The one bit 0x1 stands for a pending pass.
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
        // Reading and zeroing the flags under one lock keeps a concurrent invalidateAll from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
