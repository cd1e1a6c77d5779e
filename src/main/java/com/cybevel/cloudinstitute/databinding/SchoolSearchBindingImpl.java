/*
 * Concrete binding that fills ActivityGoodsListBinding's four views from a RelativeLayout-rooted
 * layout with no includes and no bound expressions. mapBindings() places the root in slot 0 and
 * the four id-bearing views in slots 1 to 4 of a 5-slot array. The private constructor casts them
 * in the order the base constructor expects. The dirty word only records that a rebind was asked
 * for.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class SchoolSearchBindingImpl extends ActivityGoodsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_layout, 1);
        // editSchoolSearch is slot 2 and becomes the base class's editText field, a TextView.
        sViewsWithIds.put(R.id.editSchoolSearch, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.fb_goods, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public SchoolSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root slot plus four ids, the highest being fb_goods at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SchoolSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not slot order: slot 2, then 4, 3 and 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageButton) bindings[4]
            , (FrameLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x1, matching localFieldCount 0, and
        // schedules the first pass.
        invalidateAll();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping to zero under the lock means an invalidateAll() call made after this point is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
