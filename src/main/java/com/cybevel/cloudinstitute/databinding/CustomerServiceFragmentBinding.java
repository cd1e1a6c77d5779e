/*
 * Concrete binding for a FrameLayout-rooted customer-service layout with one included refresh
 * list. The public constructor has mapBindings fill seven slots, and the private one casts each
 * slot to the type CustomerServiceBinding expects. invalidateAll then marks the whole layout
 * dirty. executeBindings has no expressions of its own and only forwards to the included refresh
 * binding. hasPendingBindings reports pending work when this binding's flags or that child's are
 * set.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.R;

public class CustomerServiceFragmentBinding extends CustomerServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside slot 0 (the root) and its binding lands in slot 1. The id table
        // fills slots 2 to 6, so the size of 7 must cover index 6.
        sIncludes.setIncludes(0, new String[]{"base_activity_smart_refesh_main"},
                new int[]{1}, new int[]{R.layout.base_activity_smart_refesh_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCategoryLayout, 2);
        sViewsWithIds.put(R.id.categoryName, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.viewHomeStatusBar, 5);
        sViewsWithIds.put(R.id.clServer, 6);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CustomerServiceFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CustomerServiceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, for one local field. The slot indexes must match the tables above;
        // for example, slot 6 (clServer) becomes customerServiceButton and slot 2
        // (llCategoryLayout) becomes categoryLayout.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (com.cybevel.cloudinstitute.view.CustomerServiceBtnView) bindings[6]
                , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (RefreshListBaseBinding) bindings[1]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 (every bit set) with 0x2, the bit just above the one for
            // the single local field, which marks the whole layout dirty. It then invalidates the
            // included refresh binding too before asking for a rebind.
            mDirtyFlags = 0x2L;
        }
        baseRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseRefresh.hasPendingBindings()) {
            return true;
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

        executeBindingsOn(baseRefresh);
    }
}
