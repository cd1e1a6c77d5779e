/*
 * Connects the fragment_tab_timeline layout to TabPagerBaseBinding2. The id table gives five views
 * slots 1 to 5, the public constructor has mapBindings fill a six-slot array, and the private
 * constructor casts each slot and hands the views to the parent. The root LinearLayout in slot 0
 * is kept privately. The dirty flag starts as all ones, invalidateAll resets it to a single bit,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Binds layout fragment_tab_timeline.
 */
public class FragmentTabTimelineBinding extends TabPagerBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indexes the private constructor reads, so renumbering an entry
        // means changing the matching cast.
        sViewsWithIds.put(R.id.fb_timeline, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tabLayoutTimeLine, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTabTimelineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the root plus the five ids, so an id added to the table needs this count raised
        // to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTabTimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order, which here matches slots 1 to 5. A slot
        // holding a different view type fails at construction with ClassCastException.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (RelativeLayout) bindings[2]
            , (XTabLayout) bindings[3]
            , (TextView) bindings[4]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this line, so the flag goes from all ones to the single
        // bit and one rebind is queued.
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
            // Clearing under the lock means a concurrent invalidateAll is either seen before the
            // reset or sets the bit again after it.
            mDirtyFlags = 0;
        }
    }
}
