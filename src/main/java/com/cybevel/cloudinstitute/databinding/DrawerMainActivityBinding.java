/*
 * Concrete binding for a DrawerLayout-rooted layout whose content FrameLayout holds an included
 * refresh list. The public constructor maps ten slots. The private one casts them into the
 * DrawerMainBinding fields, keeps the content frame itself, and then calls invalidateAll to mark
 * everything dirty. Binding work is only forwarded to the included refresh binding. The pending
 * check covers this binding's flags and that child's.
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

public class DrawerMainActivityBinding extends DrawerMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include lies inside slot 1 (the content FrameLayout, found by its tag rather than
        // its id) and fills slot 2. The ids fill slots 3 to 9, so ten slots are requested.
        sIncludes.setIncludes(1, new String[]{"base_activity_smart_refesh_main"},
                new int[]{2}, new int[]{R.layout.base_activity_smart_refesh_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_header_layout, 3);
        sViewsWithIds.put(R.id.tv_book_name, 4);
        sViewsWithIds.put(R.id.tv_book_count, 5);
        sViewsWithIds.put(R.id.iv_change_book, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
        sViewsWithIds.put(R.id.viewHomeStatusBar, 8);
        sViewsWithIds.put(R.id.dv_recyclerView, 9);
    }

    @NonNull
    private final FrameLayout contentLayout;
    private long mDirtyFlags = -1L;

    public DrawerMainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DrawerMainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three TextView parameters share a type, so a swapped index would still compile. Slot 6
        // (iv_change_book) must stay changeBookText, slot 5 (tv_book_count) bookCountText and slot
        // 4 (tv_book_name) bookNameText.
        super(bindingComponent, root, 1
                , (android.support.v4.widget.DrawerLayout) bindings[0]
                , (android.support.v7.widget.RecyclerView) bindings[9]
                , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (RefreshListBaseBinding) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[8]
        );
        // Clears the tags that mapBindings used to find the root and the content frame, leaving
        // them free for app use. setRootTag then records this binding on the root view.
        this.drawerLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
