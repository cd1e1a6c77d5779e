/*
 * Binds a tabbed search layout by finding eight views by id into slots 1 to 8 of a nine-slot
 * array. Those views go to SearchTabBaseBinding, while the root LinearLayout at slot 0 is kept
 * privately. After construction a 0x1L dirty flag marks a pending rebind. hasPendingBindings
 * reports the flag, and executeBindings clears it without updating any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class SearchTabBinding extends SearchTabBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8; for example, R.id.view_line maps to slot 7 and is passed as the
     * plain View viewLine.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlSearch, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.jealayout, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.vp_content, 8);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public SearchTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root and ids 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: etSearch from slot 2 first and vpContent
        // from slot 8 last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.cybevel.yidian.view.xtablayout.XTabLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.support.v4.view.ViewPager) bindings[8]
            );
        // The root stays out of the base class and is held here as a LinearLayout.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initializer's -1 with 0x1L and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked like executeBindings, so a set cannot slip between that method's read and
                // reset.
                mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // One locked read-and-clear; afterwards no pending rebind is reported until
            // invalidateAll runs again.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
