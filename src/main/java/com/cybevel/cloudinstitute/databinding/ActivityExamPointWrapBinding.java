/*
 * Wraps a layout whose root is a DrawerLayout and which holds a back ImageView, a ViewPager and a
 * video RelativeLayout found by id. mapBindings fills four slots: the root, the ImageView and the
 * ViewPager go up to the superclass, and the RelativeLayout stays here as a public field. The
 * three flag methods share one dirty word under this object's monitor and have no included binding
 * to forward to.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_exam_point_wrap.
 */
public class ActivityExamPointWrapBinding extends ExamPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        // The order of the put calls does not matter, but each slot number must be unique and
        // lower than the count of 4 given to mapBindings.
        sViewsWithIds.put(R.id.relVideoGroup, 3);
    }
    // views
    @NonNull
    public final RelativeLayout relVideoGroup;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;

    public ActivityExamPointWrapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityExamPointWrapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (DrawerLayout) bindings[0]
            , (ViewPager) bindings[2]
            );
        this.relVideoGroup = (RelativeLayout) bindings[3];
        // drawerLayout is the superclass field set from slot 0, so this clears the root's tag
        // before setRootTag, the same step other layouts take on mboundView0.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first executeBindings, so a new binding reports
        // pending work until that pass runs.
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
            // The flags are cleared under the lock, so after this hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
