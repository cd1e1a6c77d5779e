/*
 * Finds the root and four views of an avatar info layout and passes them up to AvatarBaseBinding.
 * It then tags the root with this binding and marks it dirty. No views carry binding expressions,
 * so the dirty flag is the only state. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports whether it is set, and executeBindings only clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.AvatarView;

public class AvatarInfoBinding extends AvatarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is reserved for the root, so the four ids take 1 to 4 and mapBindings is asked
        // for 5 slots.
        sViewsWithIds.put(R.id.tv_desc_100, 1);
        sViewsWithIds.put(R.id.tv_defeat_100, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public AvatarInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AvatarInfoBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Arguments follow the base constructor, not slot order. R.id.iv_avatar is slot 3, so
        // bindings[3] becomes avatarView, and tv_desc_100 at slot 1 becomes tvDesc.
        super(bindingComponent, root, 0, (AvatarView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the new binding dirty and schedules its first rebind. Until that pass runs,
        // hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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

    /**
     * There are no expressions to evaluate, so a pass only resets the flag to 0 under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
