/*
 * Binds the activity_audio_detail_play_panel layout by finding eleven id-bearing views plus the
 * root and passing the eleven to the AudioDetailPlayPanelBinding constructor; only the root
 * LinearLayout is kept here. No expressions are bound. After construction, invalidateAll queues a
 * rebind, and executeBindings just clears the single dirty flag that hasPendingBindings tests.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_audio_detail_play_panel.
 */
public class ActivityAudioDetailPlayPanelBinding extends AudioDetailPlayPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 11 that must agree with the casts in the private
        // constructor; for instance, R.id.seek_bar is slot 8 and is cast to SeekBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.duration_text, 2);
        sViewsWithIds.put(R.id.next_button, 3);
        sViewsWithIds.put(R.id.panel_layout, 4);
        sViewsWithIds.put(R.id.play_button, 5);
        sViewsWithIds.put(R.id.prev_button, 6);
        sViewsWithIds.put(R.id.remaining_text, 7);
        sViewsWithIds.put(R.id.seek_bar, 8);
        sViewsWithIds.put(R.id.size_text, 9);
        sViewsWithIds.put(R.id.speed_button, 10);
        sViewsWithIds.put(R.id.title_text, 11);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAudioDetailPlayPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 12 slots: index 0 for the root plus the 11 ids listed above, and with sIncludes
        // null, no included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAudioDetailPlayPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in slot order 1 to 11, and a slot holding a view of another type would
        // fail its cast here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (SeekBar) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit is enough with no observable fields, and any non-zero value keeps
            // hasPendingBindings true.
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
