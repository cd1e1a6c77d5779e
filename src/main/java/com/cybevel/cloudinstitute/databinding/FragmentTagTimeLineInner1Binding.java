/*
 * Wraps the inflated fragment_tag_time_line_inner1 view tree. The public constructor has
 * mapBindings collect the root LinearLayout and three id-bearing views into a four-slot array. The
 * private constructor passes the tip TextView and the ViewPager up to TimeLineInnerBinding and
 * keeps the tab layout in its own field. The dirty flag is guarded by this object's lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without writing
 * any view values.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Binds layout fragment_tag_time_line_inner1.
 */
public class FragmentTagTimeLineInner1Binding extends TimeLineInnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here fixes the array index the private constructor casts: tv_tip lands
        // in bindings[1], view_pager in bindings[2] and tabLayoutTimeLineInner in bindings[3],
        // while slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tabLayoutTimeLineInner, 3);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final XTabLayout tabLayoutTimeLineInner;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTagTimeLineInner1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must cover the highest slot in sViewsWithIds (3) plus the root slot; a
        // smaller size would leave too few slots for the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentTagTimeLineInner1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; a view whose type differs from its cast
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.tabLayoutTimeLineInner = (XTabLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the flag from its initial -1 to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
