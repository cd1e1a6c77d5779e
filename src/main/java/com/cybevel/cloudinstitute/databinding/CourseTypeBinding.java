/*
 * Binds a LinearLayout-rooted layout to CourseTypeBaseBinding by mapping two IDs into a three-slot
 * array, with the root in slot 0. The constructor clears the root's tag, stores this binding on
 * the root and calls invalidateAll. The resulting executeBindings pass only resets the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class CourseTypeBinding extends CourseTypeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // rl_public_course goes to slot 1 and rl_specialized_course to slot 2. The constructor
        // passes them to the base class in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_public_course, 1);
        sViewsWithIds.put(R.id.rl_specialized_course, 2);
    }

    /**
     * Every bit is set, so the binding reports pending bindings until the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    public CourseTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CourseTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[2]
        );
        // The cast requires the layout root to be a LinearLayout.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Clearing the flag under the lock ends the pending state that hasPendingBindings reports.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
