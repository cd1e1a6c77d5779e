/*
 * Concrete UploadImgBinding that collects seven child views by id and hands them to the superclass
 * constructor, keeping only the root view itself. No variables are bound. One dirty bit is set on
 * construction and cleared by the scheduled pass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout include_upload_img.
 */
public class IncludeUploadImgBinding extends UploadImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 follow the put order, and the constructor passes them to UploadImgBinding
        // in that same order: two TextViews at 1 and 6, four ImageViews at 2 to 5 and a
        // RelativeLayout at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_hint_text, 1);
        sViewsWithIds.put(R.id.add_image_view, 2);
        sViewsWithIds.put(R.id.del_img, 3);
        sViewsWithIds.put(R.id.delete_image_view, 4);
        sViewsWithIds.put(R.id.img_dynamic_upload, 5);
        sViewsWithIds.put(R.id.upload_hint, 6);
        sViewsWithIds.put(R.id.upload_layout, 7);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public IncludeUploadImgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 holds the root at index 0 plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IncludeUploadImgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[7]
            );
        // Unlike the LinearLayout roots elsewhere, this root must be a RelativeLayout, as must
        // slot 7, or the cast fails.
        this.mboundView0 = (RelativeLayout) bindings[0];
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
