/*
 * Binds the group-info layout to the twelve fields of GroupInfoBaseBinding. The public constructor
 * has mapBindings scan the root into a twelve-slot array, with ids in slots 1 to 11 from the
 * static table and the root in slot 0. The private constructor casts each slot to its declared
 * view type and passes it on. A single dirty bit, set by invalidateAll and cleared in
 * executeBindings, is all the state, because the layout binds no variables.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.cybevel.cloudinstitute.view.progress.ColorfulProgressView;

public class GroupInfoBinding extends GroupInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * circleProgressDaliy takes the last slot, 11, which is why the array passed to mapBindings
     * has 12 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivGroupBanner, 1);
        sViewsWithIds.put(R.id.llHeaderView, 2);
        sViewsWithIds.put(R.id.tvGroupName, 3);
        sViewsWithIds.put(R.id.tvGroupIntro, 4);
        sViewsWithIds.put(R.id.relGroupDynamicPraise, 5);
        sViewsWithIds.put(R.id.llmember, 6);
        sViewsWithIds.put(R.id.ivMore, 7);
        sViewsWithIds.put(R.id.ivStudent1, 8);
        sViewsWithIds.put(R.id.ivStudent2, 9);
        sViewsWithIds.put(R.id.llDaliy, 10);
        sViewsWithIds.put(R.id.circleProgressDaliy, 11);
    }

    public GroupInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout. For instance, slots 8 and 9
        // (ivStudent1 and ivStudent2) must be WhiteRadiusCircleImageView, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ColorfulProgressView) bindings[11]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (WhiteRadiusCircleImageView) bindings[8]
                , (WhiteRadiusCircleImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // rootLayout is the inherited public field, assigned from slot 0 during the super call, so
        // it is already set at this point.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the dirty bit set until the first executeBindings, so hasPendingBindings reports
        // true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
