/*
 * Concrete binding for a RelativeLayout-rooted layout that contains one included blance_bottom3
 * layout. The public constructor has mapBindings() walk the view tree into a 10-slot array, using
 * sIncludes for the include and sViewsWithIds for views with ids. The private constructor casts
 * each slot and hands it to CommentBaseBinding. One dirty word, read and written under this
 * object's lock, tracks a pending rebind. invalidateAll(), hasPendingBindings() and
 * executeBindings() each pass the call on to the included binding, and executeBindings() does
 * nothing beyond clearing the word and running that include.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityGroupBuyingActivityBinding extends CommentBaseBinding  {

    /**
     * 10 must equal the count passed to mapBindings() in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view in slot 0, the root, and its binding is stored in slot
        // 1, which the private constructor casts to BargainBaseBinding.
        sIncludes.setIncludes(0
            , new String[] {"blance_bottom3"}
            , new int[] {1}
            , new int[] {R.layout.blance_bottom3});
        // Maps each view id to its slot; for example, R.id.vp_content maps to 6, and bindings[6]
        // becomes the ViewPager argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_app_bar_layout, 2);
        sViewsWithIds.put(R.id.frame_ll_header, 3);
        sViewsWithIds.put(R.id.tv_group_name, 4);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 5);
        sViewsWithIds.put(R.id.vp_content, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.commentReplyGroup, 8);
        sViewsWithIds.put(R.id.empty_layout, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public ActivityGroupBuyingActivityBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGroupBuyingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, and invalidateAll() sets 0x2, the bit just above it.
        super(bindingComponent, root, 1
            , (CommentReplyView) bindings[8]
            , (JeaEmptyLayout) bindings[9]
            , (FixedIndicatorView) bindings[5]
            , (FrameLayout) bindings[3]
            , (BargainBaseBinding) bindings[1]
            , (View) bindings[7]
            , (AppBarLayout) bindings[2]
            , (TextView) bindings[4]
            , (ViewPager) bindings[6]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        // Ties this binding to the root view after the root's layout tag has been cleared.
        setRootTag(root);
        // The all-ones field initializer has already run, so this call replaces it with 0x2 and
        // schedules the first rebind.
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
        // This is reached only when this object's own flags are zero, and the include's answer
        // then decides the result.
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
        // The include runs after this object's flags are cleared, so an invalidateAll() call during its work
        // leaves this object dirty again.
        executeBindingsOn(blanceBottom3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
