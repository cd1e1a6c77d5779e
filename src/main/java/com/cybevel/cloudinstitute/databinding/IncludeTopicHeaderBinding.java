/*
 * Binds a header layout by collecting six child views by id into public fields, plus the root
 * LinearLayout, so callers can reach them directly. No variables are bound: construction sets one
 * dirty bit and the scheduled pass only clears it, leaving all view content to the caller.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout include_topic_header.
 */
public class IncludeTopicHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 6 feed
        // actionIcon, backButton, iconView, moreButton, titleBackground and titleText in that
        // order, while slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_icon, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.more_button, 4);
        sViewsWithIds.put(R.id.title_background, 5);
        sViewsWithIds.put(R.id.more, 6);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final View titleBackground;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeTopicHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 7 holds the root at index 0 and the six id-mapped views at indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IncludeTopicHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout, or construction fails with
        // ClassCastException. Slot 5 is cast only to View, so any view type works there.
        this.actionIcon = (ImageView) bindings[1];
        this.backButton = (ImageView) bindings[2];
        this.iconView = (ImageView) bindings[3];
        this.moreButton = (ImageView) bindings[4];
        this.titleBackground = (View) bindings[5];
        this.titleText = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Returns true from construction until the first pass runs.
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
