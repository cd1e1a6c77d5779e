/*
 * Binds a layout rooted in a LinearLayout with six id-bearing views, whose fields live in
 * AddressEditBinding. The public constructor has mapBindings walk the view tree once into a
 * seven-slot array. The private one casts slots 1 to 6 to the base fields, tags the root with this
 * binding and calls invalidateAll to request a rebind. executeBindings then only clears the
 * pending flag, since this code sets no view values.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_select_address_new.
 */
public class ActivitySelectAddressNewBinding extends AddressEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array; slot 0 is kept for the root,
        // so the map starts at 1.
        sViewsWithIds.put(R.id.c, 1);
        sViewsWithIds.put(R.id.d, 2);
        sViewsWithIds.put(R.id.e, 3);
        sViewsWithIds.put(R.id.f, 4);
        sViewsWithIds.put(R.id.ll_add, 5);
        sViewsWithIds.put(R.id.tvFinish, 6);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectAddressNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six ids and must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySelectAddressNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
