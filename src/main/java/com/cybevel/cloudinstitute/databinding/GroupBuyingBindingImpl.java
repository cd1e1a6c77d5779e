/*
 * Concrete binding for a RelativeLayout-rooted layout with two includes: a header layout nested
 * inside the FrameLayout at slot 1, and a bottom layout directly under the root. mapBindings()
 * fills a 12-slot array from sIncludes and sViewsWithIds, and the private constructor casts each
 * slot into the GroupBuyingBaseBinding fields. The three lifecycle overrides keep this object's
 * dirty word and both child bindings in step. invalidateAll() dirties all three,
 * hasPendingBindings() reports any of them, and executeBindings() clears its own word and then
 * runs the header and the bottom include.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class GroupBuyingBindingImpl extends GroupBuyingBaseBinding  {

    /**
     * 12 must match the count given to mapBindings() in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The first argument is the parent slot: view_groupbuying_header goes inside slot 1, the
        // header FrameLayout, and its binding lands in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"view_groupbuying_header"}
            , new int[] {2}
            , new int[] {R.layout.view_groupbuying_header});
        // blance_bottom4 sits under the root, slot 0, and its binding lands in slot 3.
        sIncludes.setIncludes(0
            , new String[] {"blance_bottom4"}
            , new int[] {3}
            , new int[] {R.layout.blance_bottom4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.profile_app_bar_layout, 5);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 6);
        sViewsWithIds.put(R.id.vp_content, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.commentReplyGroup, 9);
        sViewsWithIds.put(R.id.empty_layout, 10);
        sViewsWithIds.put(R.id.clServer, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public GroupBuyingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root at 0, the header frame at 1, the two include bindings at 2 and
        // 3, and ids 4 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupBuyingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, and invalidateAll() uses 0x4, which is 1 shifted left by that
        // count.
        super(bindingComponent, root, 2
            , (CustomerServiceBtnView) bindings[11]
            , (CommentReplyView) bindings[9]
            , (CoordinatorLayout) bindings[4]
            , (JeaLightEmptyLayout) bindings[10]
            , (FixedIndicatorView) bindings[6]
            , (FrameLayout) bindings[1]
            , (BlanceBottom4Binding) bindings[3]
            , (View) bindings[8]
            , (AppBarLayout) bindings[5]
            , (ViewGroupbuyingHeaderBinding) bindings[2]
            , (ViewPager) bindings[7]
            );
        // frameLlHeader has no entry in sViewsWithIds, so mapBindings() found it by its binding
        // tag. That tag is cleared now that the reference is held.
        this.frameLlHeader.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks this and both included bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated after this object's flag is set and before requestRebind(),
        // so the scheduled pass finds all three dirty.
        groupBuyingHeader.invalidateAll();
        blanceBottom4.invalidateAll();
        requestRebind();
    }

    // Reports whether this or an included binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked before blanceBottom4, and the first dirty one ends the search.
        if (groupBuyingHeader.hasPendingBindings()) {
            return true;
        }
        if (blanceBottom4.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    // Clears the dirty flags and runs the included bindings.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both includes run after own flags are cleared, header first, matching the order in invalidateAll().
        executeBindingsOn(groupBuyingHeader);
        executeBindingsOn(blanceBottom4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
