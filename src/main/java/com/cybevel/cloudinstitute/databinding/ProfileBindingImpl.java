/*
 * Concrete binding for a RelativeLayout-rooted layout with one include and twelve id-bearing
 * views. The public constructor has mapBindings() fill a 14-slot array. The private constructor
 * casts each slot into ProfileBaseBinding's fields, clears the root's layout tag and ties this
 * binding to the root. One dirty word, guarded by this object's lock, tracks a pending rebind, and
 * each lifecycle override also passes the call on to blanceBottom3. executeBindings() does nothing
 * beyond clearing the word and running that include.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ProfileBindingImpl extends ProfileBaseBinding  {

    /**
     * 14 must match the count given to mapBindings() in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root, slot 0, and its binding goes to slot 1, which is cast
        // to BargainBaseBinding below.
        sIncludes.setIncludes(0
            , new String[] {"blance_bottom3"}
            , new int[] {1}
            , new int[] {R.layout.blance_bottom3});
        // Ids map to slots 2 through 13; for example, R.id.clServer maps to 13, which becomes the
        // CustomerServiceBtnView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTitleBar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvInviteFriends, 4);
        sViewsWithIds.put(R.id.profile_app_bar_layout, 5);
        sViewsWithIds.put(R.id.frame_ll_header, 6);
        sViewsWithIds.put(R.id.tv_group_name, 7);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 8);
        sViewsWithIds.put(R.id.vp_content, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.commentReplyGroup, 11);
        sViewsWithIds.put(R.id.empty_layout, 12);
        sViewsWithIds.put(R.id.clServer, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public ProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers the root at 0, the include at 1 and the twelve id slots up to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, and invalidateAll() sets 0x2, the bit just above it.
        super(bindingComponent, root, 1
            , (CustomerServiceBtnView) bindings[13]
            , (ConstraintLayout) bindings[2]
            , (CommentReplyView) bindings[11]
            , (JeaEmptyLayout) bindings[12]
            , (FixedIndicatorView) bindings[8]
            , (FrameLayout) bindings[6]
            , (BargainBaseBinding) bindings[1]
            , (ImageView) bindings[3]
            , (View) bindings[10]
            , (AppBarLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (ViewPager) bindings[9]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with 0x2, dirties blanceBottom3 and schedules the
        // first pass.
        invalidateAll();
    }

    // Marks this and the included binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        blanceBottom3.invalidateAll();
        requestRebind();
    }

    // Reports whether this or the included binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when this object's own flags are zero, so the include's own check
        // decides the result.
        if (blanceBottom3.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    // Clears the dirty flags and runs the included binding.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after this object's flags are cleared, so an invalidateAll() call during the
        // include's pass leaves this object dirty again.
        executeBindingsOn(blanceBottom3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
