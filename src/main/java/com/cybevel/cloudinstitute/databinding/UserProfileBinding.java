/*
 * Binds a user profile layout by finding five views by id into slots 1 to 5 of a six-slot array.
 * Those views go to UserProfileBaseBinding, while the root RelativeLayout at slot 0 is kept
 * privately. Construction ends with invalidateAll, leaving one dirty flag. hasPendingBindings
 * reports the flag, and executeBindings clears it without updating any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class UserProfileBinding extends UserProfileBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5, in layout order from avatar to follow count; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_fans_count, 3);
        sViewsWithIds.put(R.id.tv_article_count, 4);
        sViewsWithIds.put(R.id.tv_my_follow, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public UserProfileBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order differs from slot order: tvArticleCount takes slot 4 and tvName takes slot 2.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Unlike the other layouts here, this root is cast to RelativeLayout, so the layout's root
        // must be one.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initializer's -1 with 0x1L and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Same lock as executeBindings, so setting and clearing cannot overlap.
                mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags mean pending work; true right after construction.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags atomically with respect to invalidateAll.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
