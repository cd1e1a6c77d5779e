/*
 * Binds a title-bar layout, rooted in a RelativeLayout, by having mapBindings gather six id-tagged
 * views into a seven-slot array and casting them into the VipDetailTitleBarBaseBinding
 * constructor. The root from slot 0 stays private here, has its tag cleared, and the binding is
 * attached to the root view. A dirty bit set in invalidateAll and cleared in executeBindings is
 * the only state, since the layout binds no variables.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class VipDetailTitleBarBinding extends VipDetailTitleBarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * viewTitleBarBack and viewVipDetailStatusBar, in slots 1 and 3, are cast only to View, so any
     * view class in the layout fits them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.viewTitleBarBack, 1);
        sViewsWithIds.put(R.id.linearVipDetailBar, 2);
        sViewsWithIds.put(R.id.viewVipDetailStatusBar, 3);
        sViewsWithIds.put(R.id.tvSingleTitle, 4);
        sViewsWithIds.put(R.id.tvCategoryName, 5);
        sViewsWithIds.put(R.id.imgVipTitleBarBack, 6);
    }

    public VipDetailTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VipDetailTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the base constructor. Slot 6, imgVipTitleBarBack, comes
        // first, and the two plain Views from slots 1 and 3 come last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (View) bindings[1]
                , (View) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called only after the views and root tag are in place, so the rebind it requests works
        // on a fully built binding.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
