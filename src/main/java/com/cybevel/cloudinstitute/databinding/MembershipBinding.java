/*
 * Binds the membership layout from a 7-slot array built by mapBindings. Slot 0 is the root
 * RelativeLayout, slot 1 is a LinearLayout holding an included header whose binding fills slot 2,
 * and slots 3 to 6 are the views listed in viewsWithIds. The private constructor gives the include
 * and those four views to MembershipBaseBinding and keeps the two layouts. invalidateAll(),
 * hasPendingBindings() and executeBindings() share dirtyFlags under this object's lock and pass
 * each call on to the header binding, so both bindings are invalidated, checked and executed
 * together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.InnerListView;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * The only binding here that passes 1 as localFieldCount and resets its flag to 2 rather than 1.
 * hasPendingBindings() checks only for nonzero, so either value reads as pending.
 */
public class MembershipBinding extends MembershipBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The header include sits inside the view in slot 1, and its binding is placed in slot 2,
        // the same index the constructor casts to MembershipHeaderBinding.
        includes.setIncludes(1, new String[]{"include_memership_header"},
                new int[]{2}, new int[]{R.layout.include_memership_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.kj_scoll, 3);
        viewsWithIds.put(R.id.innerMemberShipTop, 4);
        viewsWithIds.put(R.id.innerMemberShipBottom, 5);
        viewsWithIds.put(R.id.error_layout, 6);
    }

    /**
     * Starts with every bit set, so the binding reads as pending until the first executeBindings()
     * zeroes it.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final LinearLayout contentLayout;

    public MembershipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private MembershipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (JeaLightEmptyLayout) bindings[6]
                , (MembershipHeaderBinding) bindings[2]
                , (InnerListView) bindings[5]
                , (InnerListView) bindings[4]
                , (KJScrollView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Kept after every field is set, because invalidateAll() calls
        // includedHeader.invalidateAll() on the inherited field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Marks the header dirty before scheduling, so one rebind pass covers both bindings.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this lock is released, so this binding's lock and the header's are never
        // held at once.
        if (includedHeader.hasPendingBindings()) {
            return true;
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
        // Runs the header's pending bindings in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(includedHeader);
    }
}
