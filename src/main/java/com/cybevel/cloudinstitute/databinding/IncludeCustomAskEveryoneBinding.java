/*
 * Binds the ask-everyone include: a twelve-slot array from mapBindings, with the root at slot 0,
 * is unpacked into the IncludeAskEveryoneBinding base fields. HeaderExaminationDetailBinding
 * embeds this layout twice, and as a contained binding its rebind requests go through that header.
 * executeBindings here only clears the flag.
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
 * Binds layout include_custom_ask_everyone.
 */
public class IncludeCustomAskEveryoneBinding extends IncludeAskEveryoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow the base constructor's parameter order, so the cast for slot n
        // matches parameter n. Adding a view means a new slot here, a larger count in mapBindings
        // and a new base parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_note_text, 1);
        sViewsWithIds.put(R.id.empty_note_view, 2);
        sViewsWithIds.put(R.id.list_view, 3);
        sViewsWithIds.put(R.id.note_count_text, 4);
        sViewsWithIds.put(R.id.note_list_view, 5);
        sViewsWithIds.put(R.id.see_more_view, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
        sViewsWithIds.put(R.id.tv_more, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeCustomAskEveryoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus eleven id slots; a smaller count would leave mapped slots
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private IncludeCustomAskEveryoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (ListView) bindings[3]
            , (TextView) bindings[4]
            , (ListView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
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
            // 0x1 marks the whole layout dirty; when this instance is contained, requestRebind
            // defers to the containing binding.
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
        // Reads and zeroes the flags in one locked step; nothing else is applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
