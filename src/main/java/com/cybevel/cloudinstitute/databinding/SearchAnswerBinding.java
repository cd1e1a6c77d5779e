/*
 * Binds the search answer layout: a LinearLayout root with a search bar, a question text and an
 * answer pager. The public constructor maps four slots, and the private one passes slots 1 to 3 to
 * SearchAnswerBaseBinding in the same order and keeps slot 0 as the root. The remaining methods
 * only track whether a binding pass is due.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class SearchAnswerBinding extends SearchAnswerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Here the slot numbers follow the base parameter order, so slot n maps to the nth view
        // argument. Four slots cover the root plus three ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSearch, 1);
        sViewsWithIds.put(R.id.textAsk, 2);
        sViewsWithIds.put(R.id.viewpagerAnswer, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * A value of -1 marks the binding dirty before anything else runs.
     */
    private long mDirtyFlags = -1L;

    public SearchAnswerBinding(@Nullable DataBindingComponent bindings,
                               @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchAnswerBinding(DataBindingComponent bindings, View root,
                                Object[] bindingComponents) {
        super(bindings, root, 0,
                (RelativeLayout) bindingComponents[1],
                (TextView) bindingComponents[2],
                (ViewPager) bindingComponents[3]);
        this.rootLayout = (LinearLayout) bindingComponents[0];
        // The root's mapping tag is cleared, and setRootTag then attaches this binding to the root
        // view so it can be looked up from it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind runs after the lock is released. It schedules executeBindings, which
            // clears this flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen under one lock, so an invalidation that races with the pass is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
