/*
 * Concrete binding that looks up the ten child views declared in WindowPlayBinding and hands them
 * to that parent, keeping the FrameLayout root for itself. sViewsWithIds maps each view id to a
 * slot, and mapBindings fills an eleven-slot array from the inflated root. The private constructor
 * casts slots 1 to 10 into the parent's fields before tagging the root and calling invalidateAll.
 * There are no variables, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout window_play.
 */
public class WindowPlayBindingImpl extends WindowPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root; for example R.id.play_icon maps to
        // 7, so bindings[7] becomes playIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_text, 1);
        sViewsWithIds.put(R.id.audio_window, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.description_text, 4);
        sViewsWithIds.put(R.id.info_layout, 5);
        sViewsWithIds.put(R.id.next_button, 6);
        sViewsWithIds.put(R.id.play_icon, 7);
        sViewsWithIds.put(R.id.play_layout, 8);
        sViewsWithIds.put(R.id.progress_view, 9);
        sViewsWithIds.put(R.id.song_name_text, 10);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public WindowPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are the root plus the ten ids registered above; adding a view means adding
        // an id entry and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WindowPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[10]
            );
        // The root is cast to FrameLayout, so the layout's root must be a FrameLayout or this cast
        // throws ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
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
