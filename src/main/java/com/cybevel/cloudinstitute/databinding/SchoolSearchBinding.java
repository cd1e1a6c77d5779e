/*
 * Binds a LinearLayout-rooted school search layout to SchoolSearchBaseBinding. It maps six IDs
 * into a seven-slot array and casts each slot to the type of the matching base class parameter. It
 * clears the root's tag, stores itself on the root and calls invalidateAll. The executeBindings
 * pass then only resets the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public class SchoolSearchBinding extends SchoolSearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each ID's slot fixes where the constructor reads it. For example, imgSearchIcon in slot
        // 1 becomes searchIconImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgSearchIcon, 1);
        sViewsWithIds.put(R.id.imgDelete, 2);
        sViewsWithIds.put(R.id.editSchoolSearch, 3);
        sViewsWithIds.put(R.id.indexableLayout, 4);
        sViewsWithIds.put(R.id.frameContainer, 5);
        sViewsWithIds.put(R.id.emptyLayoutChooseSchool, 6);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    public SchoolSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SchoolSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: the edit text from slot 3, the empty layout from
        // 6, the frame from 5, then imgDelete from 2 before imgSearchIcon from 1, and finally the
        // IndexableLayout from 4.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (JeaLightEmptyLayout) bindings[6]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (IndexableLayout) bindings[4]
        );
        // Requires the layout root to be a LinearLayout.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so a concurrent hasPendingBindings never reads a half-written
            // long.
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
