/*
 * Attaches an inflated activity_im_user view tree to ActivityImUserBinding. The public constructor
 * has the binding library fill a twelve-slot array from the id table. The private constructor
 * casts slots 1 to 11 into the base class's view fields and keeps the LinearLayout root from slot
 * 0. With no bound expressions, the dirty flag only tracks whether a rebind request is still
 * outstanding.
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
import android.widget.Switch;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_im_user.
 */
public class ActivityImUserBindingImpl extends ActivityImUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are given slots 1 to 11 in the same order as the base constructor's parameters. That
        // order lets each cast below line up with the field it fills, for example iv_avatar at
        // slot 2 becoming ivAvatar.
        sViewsWithIds.put(R.id.assistant_tag, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_level, 3);
        sViewsWithIds.put(R.id.iv_member, 4);
        sViewsWithIds.put(R.id.layout_black_list, 5);
        sViewsWithIds.put(R.id.layout_user_home, 6);
        sViewsWithIds.put(R.id.line_black_list, 7);
        sViewsWithIds.put(R.id.switch_black_list, 8);
        sViewsWithIds.put(R.id.teacher_tag, 9);
        sViewsWithIds.put(R.id.tv_major, 10);
        sViewsWithIds.put(R.id.tv_nickname, 11);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityImUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root at index 0 plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityImUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type in the layout; for example, slot 7 is cast only
        // to View, so the black-list divider can be any view type, while slot 8 must be a Switch.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (View) bindings[7]
            , (Switch) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the library used on the root while mapping, leaving it free for other
        // use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 1 pending and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // The read and the reset happen under one lock so a concurrent invalidateAll cannot be
        // erased between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
