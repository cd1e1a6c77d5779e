/*
 * Finds the first-achievement card's avatar image and four text views under an inflated root and
 * exposes them as public fields; no values are bound here. The public constructor maps them into a
 * six-slot array through the static id table. The private constructor casts each slot, tags the
 * root and requests a first rebind. The overrides share only mDirtyFlags, which is read and
 * written under the instance lock.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_first_achievements: the first-achievement card.
 */
public class DialogFirstAchievementsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices here are read back by the constructor. For example, R.id.tv_defeat is 3, so
        // bindings[3] becomes tvDefeat.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_book_name, 2);
        sViewsWithIds.put(R.id.tv_defeat, 3);
        sViewsWithIds.put(R.id.tv_nick_name, 4);
        sViewsWithIds.put(R.id.tv_package_name, 5);
    }
    // views
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvDefeat;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvPackageName;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogFirstAchievementsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogFirstAchievementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If a view of a different type sits under one of these ids, its cast throws
        // ClassCastException during construction.
        this.ivAvatar = (ImageView) bindings[1];
        this.tvBookName = (TextView) bindings[2];
        this.tvDefeat = (TextView) bindings[3];
        this.tvNickName = (TextView) bindings[4];
        this.tvPackageName = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Returns true for any non-zero flag, including the starting -1.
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
            mDirtyFlags = 0;
        }
    }
}
