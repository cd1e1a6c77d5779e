/*
 * Binds an inflated view tree with a RelativeLayout root to three GifImageView references and one
 * TextView, and hands them to GifLoadingBinding. The constructor collects the views by ID, stores
 * this binding on the root and calls invalidateAll. That schedules one executeBindings pass, which
 * only clears the dirty flag, because the layout binds no expressions or observables.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityBlackTechnologyBinding extends GifLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each ID maps to its slot in the bindings array. Slot 0 holds the root, so four IDs need
        // an array of five.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gif_center, 1);
        sViewsWithIds.put(R.id.gif_loading, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.gif_approach, 4);
    }

    /**
     * Every bit is set at the start, so the binding counts as pending until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mRootLayout;

    public ActivityBlackTechnologyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityBlackTechnologyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order rather than slot order, so gif_approach from slot
        // 4 comes first.
        super(bindingComponent, root, 0
                , (GifImageView) bindings[4]
                , (GifImageView) bindings[1]
                , (GifImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock, so hasPendingBindings on another thread never
            // sees a half-written long.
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
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
