/*
 * Binds one boolean, mSignInBackground, to the selected state of the root LinearLayout. Two dirty
 * bits drive it: setSignInBackground sets 0x1 and invalidateAll sets 0x2. executeBindings swaps
 * the flags to zero under the lock and applies the value whenever either bit was set.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds layout view_signin_days: one day badge of the check-in row. signInBackground marks the
 * badge as signed (the root view is selected).
 */
public class ViewSigninDaysBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private boolean mSignInBackground;

    public ViewSigninDaysBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewSigninDaysBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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

    public void setSignInBackground(boolean signInBackground) {
        this.mSignInBackground = signInBackground;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll survives, e.g. 0x2 |
            // 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the lock is released, so the value applied is whatever was last
        // written to it.
        boolean signInBackground = mSignInBackground;
        // Mask 0x3 covers both bits. After setSignInBackground(true) alone, the flags are 0x1 and
        // the root becomes selected. After construction, 0x2 still passes, and the field's default
        // false deselects the root.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setSelected(signInBackground);
        }
    }
}
