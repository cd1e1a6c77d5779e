/*
 * Binds the learning header, which embeds the book bar header as an included layout beside a
 * progress bar and a count text. mapBindings places the included binding in slot 1. The
 * invalidate, pending-check and execute calls are passed on to bookBar, so the nested header is
 * rebound together with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout header_exampoint_view_learning.
 */
public class HeaderExampointViewLearningBinding extends LearningHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes header_exampoint_view into slot 1, so bindings[1] holds that
        // layout's binding object, not a View, and is cast to ExamPointHeaderBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"header_exampoint_view"}, new int[] {1}, new int[] {R.layout.header_exampoint_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.tv_grasp_count, 3);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public HeaderExampointViewLearningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HeaderExampointViewLearningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves bit 0x1, which is why invalidateAll uses 0x2.
        super(bindingComponent, root, 1
            , (ExamPointHeaderBinding) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            );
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
        // bookBar is invalidated before requestRebind, so one scheduled pass covers both.
        bookBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this flag or the nested header still needs a pass.
        if (bookBar.hasPendingBindings()) {
            return true;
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
        // Runs bookBar's pending bindings synchronously inside this pass.
        executeBindingsOn(bookBar);
    }
}
