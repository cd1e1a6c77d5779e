/*
 * Binds the group card layout, whose root is a RelativeLayout, to GroupCardBaseBinding.
 * mapBindings fills seven slots: the root goes in slot 0 and the six ids go in slots 1 to 6. The
 * private constructor casts each slot into the base fields, keeps the root, tags it and marks
 * itself dirty. The resulting rebind only clears the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class GroupCardBinding extends GroupCardBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // For example, tv_GroupName maps to slot 3 and tvGroupDesc to slot 4. The constructor
        // passes bindings[4] before bindings[3] because the base takes the description before the
        // name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlConetenBg, 1);
        sViewsWithIds.put(R.id.view_vip, 2);
        sViewsWithIds.put(R.id.tv_GroupName, 3);
        sViewsWithIds.put(R.id.tvGroupDesc, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.tvLastDay, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public GroupCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GroupCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[2]
        );
        // A different root view type in the layout would make this cast throw ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending until executeBindings resets it to 0.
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
