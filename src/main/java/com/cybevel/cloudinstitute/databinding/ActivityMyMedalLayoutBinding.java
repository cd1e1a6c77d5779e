/*
 * Binds a layout whose root is a RelativeLayout holding one RecyclerView, which is exposed through
 * the recyclerView field of RecyclerViewBaseBinding. The public constructor has mapBindings walk
 * the view tree into a two-slot array: slot 0 holds the root and slot 1 holds the view whose id is
 * listed in viewsWithIds. The private constructor splits that array between the base class and
 * rootLayout. No variables are bound, so the dirty flag only records that a full rebind was asked
 * for, and executeBindings() just clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class ActivityMyMedalLayoutBinding extends RecyclerViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The value is the array slot that mapBindings fills with the view carrying this id. Slot
        // 0 is kept for the root, so the array length of 2 passed below must stay one more than
        // the highest slot here.
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * All bits are set, so hasPendingBindings() stays true until executeBindings() first clears the flag.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityMyMedalLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ActivityMyMedalLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag() stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set; it marks the whole layout dirty and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
