/*
 * Builds the tab-indicator binding. Eight ids map to slots 1 to 8, and mapBindings fills a
 * nine-slot array whose slot 0 is the ConstraintLayout root. The private constructor then casts
 * the slots into the base-class fields. With no variables or includes, the single dirty bit only
 * tracks whether a rebind pass is pending.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.viewpager.NoScrollViewPager;

public class TabIndicatorBindingImpl extends TabIndicatorBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 1);
        sViewsWithIds.put(R.id.viewIndicatorAsk, 2);
        sViewsWithIds.put(R.id.vp_content_center, 3);
        sViewsWithIds.put(R.id.viewBottomLine, 4);
        sViewsWithIds.put(R.id.llSelectAll, 5);
        sViewsWithIds.put(R.id.tvSelectAll, 6);
        sViewsWithIds.put(R.id.tvDelete, 7);
        sViewsWithIds.put(R.id.empty_layout, 8);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TabIndicatorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots: the root plus the eight ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private TabIndicatorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view,
                                      Object[] bindings) {
        // Slots and field names cross over. textFirst is slot 7 (tvDelete), textSecond is slot 6
        // (tvSelectAll), viewLineFirst is slot 4 (viewBottomLine), viewLineSecond is slot 2
        // (viewIndicatorAsk), and container is slot 5 (llSelectAll).
        super(bindingComponent, view, 0
                , (JeaEmptyLayout) bindings[8]
                , (FixedIndicatorView) bindings[1]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (View) bindings[4]
                , (View) bindings[2]
                , (NoScrollViewPager) bindings[3]
        );
        // The root is not a base-class field, so this class keeps it. Its marker tag is cleared
        // before setRootTag stores this binding.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the one pending pass, and requestRebind schedules it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
