/*
 * Connects the book-package layout to the ViewBookPackageBinding constructor by passing it
 * thirteen views: two ImageViews, a RatingBar, four RelativeLayouts and six TextViews. mapBindings
 * scans the inflated root into a thirteen-slot array, using the static table for slots 1 to 12.
 * The private constructor casts those slots, plus the root in slot 0, into the parent's arguments.
 * invalidateAll at the end of construction sets the dirty bit and schedules the first pass of
 * executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout view_book_package; with no variables, one dirty bit is its whole state.
 */
public class ViewBookPackageBindingImpl extends ViewBookPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_book_pirce has the highest slot, 12, so the array passed to mapBindings has 13 entries,
     * with slot 0 taken by the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set. The constructor's invalidateAll replaces that with 0x1, and
     * executeBindings resets it to 0, after which hasPendingBindings returns false until the next
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rl_book1, 1);
        sViewsWithIds.put(R.id.iv_book_image, 2);
        sViewsWithIds.put(R.id.rl_book2, 3);
        sViewsWithIds.put(R.id.tv_book_name, 4);
        sViewsWithIds.put(R.id.rgb_book, 5);
        sViewsWithIds.put(R.id.iv_book_store, 6);
        sViewsWithIds.put(R.id.tv_book_store_name, 7);
        sViewsWithIds.put(R.id.tv_book_exampoint, 8);
        sViewsWithIds.put(R.id.tv_book_desc, 9);
        sViewsWithIds.put(R.id.rl_one_key_to_buy, 10);
        sViewsWithIds.put(R.id.tv_one_key, 11);
        sViewsWithIds.put(R.id.tv_book_pirce, 12);
    }

    public ViewBookPackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewBookPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // RelativeLayout slots 1, 3, 0 and 10 are passed in that order. Slot 0 is the root, so the
        // root container becomes one of the parent's fields instead of a field of this class.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (RatingBar) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
        );
        // rootLayout is not declared in this class, so it is inherited and was assigned from slot
        // 0 during the super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
