/*
 * Binds a tab host layout onto ActivityPersonalAskLayoutBinding, so screens built from this layout
 * get the same indicator, pager, divider and empty-state fields. Four id-mapped views and the root
 * fill a five-slot array. With no variables or includes, the rebind cycle only sets and clears one
 * dirty bit.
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

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class TabMainBindingImpl extends ActivityPersonalAskLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The indicator's id is fragment_tabmain_indicator, and its slot feeds the tabIndicator
        // field.
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 1);
        sViewsWithIds.put(R.id.viewBottom, 2);
        sViewsWithIds.put(R.id.vp_content_center, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TabMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class order, empty layout first, so slot 4 leads and slot 1
        // comes second.
        super(bindingComponent, root, 0
            , (JeaEmptyLayout) bindings[4]
            , (FixedIndicatorView) bindings[1]
            , (View) bindings[2]
            , (ViewPager) bindings[3]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the layout dirty and schedules a rebind. Nothing else is invalidated because
            // there are no includes.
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
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
