/*
 * Binds a small tab-and-pager layout with no bound expressions. The layout is a RelativeLayout
 * root holding a tab container, an XTabLayout and a ViewPager. mapBindings fills four slots; the
 * private constructor passes slots 1 to 3 to the superclass and keeps slot 0 as rootLayout. It
 * then records this binding on root and schedules a first rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class TimeLineBinding extends FragmentDoExameContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3, plus slot 0 for the root, give the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.rl_tab, 1);
        sViewsWithIds.put(R.id.tabLayoutTimeLine, 2);
        sViewsWithIds.put(R.id.vp_root, 3);
    }

    public TimeLineBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TimeLineBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1]
                , (XTabLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        // Clears the root's layout tag now that mapBindings has used it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Only zeroes the flags under the lock and writes to no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
