/*
 * Creates a UserInfoBinding: mapBindings fills six slots, and the private constructor casts all of
 * them, including the root at slot 0, into the base fields. Unlike the other bindings here it
 * keeps no separate root field; avatarLayout holds the root. invalidateAll then marks the binding
 * dirty and requests a rebind, and executeBindings clears the mark.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class UserInfoBindingImpl extends UserInfoBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five ids in slots 1 to 5 plus the root at 0 give the size of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.rl_avatar, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_teacher, 4);
        sViewsWithIds.put(R.id.tvCreateTime, 5);
    }

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent,
                                      View root, Object[] bindings) {
        // Slot 0, the root, goes to the avatarLayout parameter and slot 1 to nameLayout; slots 2
        // to 5 are the avatar image and the three labels in order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        // Since avatarLayout holds the root, this clears the root's tag after mapping.
        this.avatarLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with 0x1 during construction, so
            // hasPendingBindings is true until executeBindings runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
