/*
 * Binds the question-and-answer fragment layout to the five news-style views held by
 * NewsBaseBinding. The public constructor maps the tree into six slots, and the private one casts
 * slots 1 to 5 into the base constructor and keeps slot 0 as the root. No expressions are bound,
 * so the remaining methods only manage the mDirtyFlags word under the instance lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class FragmentQuestionAnswerBinding extends NewsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 to 5 in layout order. Slot 0 is reserved for the root, which is
        // why mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 1);
        sViewsWithIds.put(R.id.rlContent, 2);
        sViewsWithIds.put(R.id.tabLayoutNews, 3);
        sViewsWithIds.put(R.id.viewPagerNews, 4);
        sViewsWithIds.put(R.id.newsEmptyLayout, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * A value of -1 marks the new binding dirty, so hasPendingBindings returns true until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentQuestionAnswerBinding(@Nullable DataBindingComponent bindings,
                        @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentQuestionAnswerBinding(DataBindingComponent bindings, View root,
                         Object[] bindingComponents) {
        // The base parameters are flContent, newsEmptyLayout, rlContent, tabLayoutNews and
        // viewPagerNews, so the slots are passed in the order 1, 5, 2, 3, 4. Renumbering the id
        // table means changing these indexes to match.
        super(bindings, root, 0,
                (FrameLayout) bindingComponents[1],
                (JeaLightEmptyLayout) bindingComponents[5],
                (LinearLayout) bindingComponents[2],
                (XTabLayout) bindingComponents[3],
                (ViewPager) bindingComponents[4]);
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        // The root's tag is cleared after mapping so the tag is free for other code. setRootTag
        // then lets the binding be found from the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The snapshot and the reset happen atomically, so no invalidation is lost between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
