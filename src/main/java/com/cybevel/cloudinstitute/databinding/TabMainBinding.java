/*
 * Binds a LinearLayout-rooted tab layout to TabPagerBaseBinding, finding the indicator and the
 * ViewPager by ID in a three-slot array. It maps the same fragment_tabmain_indicator ID as
 * CenterTabBinding but takes the pager from vp_content instead of vp_content_center. After setup
 * it stores this binding on the root and requests a rebind, which only clears the dirty flag.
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

public class TabMainBinding extends TabPagerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    public TabMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 3: the root in slot 0, the indicator in slot 1 and the pager in slot
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FixedIndicatorView) bindings[1]
                , (ViewPager) bindings[2]
        );
        // The root must be a LinearLayout, or this cast throws.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        synchronized (this) {
            // Reads and clears the flag in one locked step, after which hasPendingBindings returns
            // false.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
