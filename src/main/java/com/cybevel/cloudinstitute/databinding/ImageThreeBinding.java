/*
 * Finds the root LinearLayout and three ImageViews of a three-image layout and passes the images
 * to the ThreeImageBinding constructor in slot order. It then tags the root with this binding and
 * marks it dirty. The layout has no binding expressions, so a dirty flag is the only state.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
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

import com.cybevel.cloudinstitute.R;

public class ImageThreeBinding extends ThreeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 holds the root, so the three image ids take 1 to 3 and mapBindings is asked for 4
        // slots.
        sViewsWithIds.put(R.id.iv_test, 1);
        sViewsWithIds.put(R.id.iv_test2, 2);
        sViewsWithIds.put(R.id.iv_test3, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ImageThreeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageThreeBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The images go to the superclass in slot order: iv_test, iv_test2, iv_test3.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]
                , (ImageView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read the views.
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Called by the constructor and by callers that want a full refresh. It sets the flag to 1 and
     * lets the runtime schedule executeBindings.
     */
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
