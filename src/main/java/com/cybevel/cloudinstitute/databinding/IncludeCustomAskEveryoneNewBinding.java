/*
 * Binds the newer notes include. mapBindings fills seven slots: slot 0 for the LinearLayout root
 * and slots 1 to 6 for the views passed in order to the IncludeAskEveryoneNewBinding constructor.
 * The dirty flag only marks a pending pass; executeBindings sets no view properties.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout include_custom_ask_everyone_new.
 */
public class IncludeCustomAskEveryoneNewBinding extends IncludeAskEveryoneNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the base parameter order: slot 2 must be a LinearLayout, slot 4 a
        // ListView and the rest TextViews, or the casts below throw.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_note_text, 1);
        sViewsWithIds.put(R.id.note_bottom_layout, 2);
        sViewsWithIds.put(R.id.note_count_text, 3);
        sViewsWithIds.put(R.id.note_list_view, 4);
        sViewsWithIds.put(R.id.publish_note_text, 5);
        sViewsWithIds.put(R.id.see_more_text, 6);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeCustomAskEveryoneNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IncludeCustomAskEveryoneNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (ListView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the root's tag and records this binding on the root with setRootTag. Only then
        // does it call invalidateAll, so the first pass sees a fully built binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so an invalidateAll arriving mid-pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
