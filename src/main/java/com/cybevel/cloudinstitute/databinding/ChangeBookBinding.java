/*
 * Binds the change-book layout to the fields of ChangeBookBaseBinding. mapBindings fills a
 * four-slot array from the root view and the id table, and the private constructor casts the slots
 * into the base fields. With no layout variables, the only binding state is one dirty bit that
 * invalidateAll sets and executeBindings clears.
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

public class ChangeBookBinding extends ChangeBookBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 go to tv_book_name, tv_book_count and iv_change_book. Slot 0 is the root
     * LinearLayout, which is why the array size is 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_book_name, 1);
        sViewsWithIds.put(R.id.tv_book_count, 2);
        sViewsWithIds.put(R.id.iv_change_book, 3);
    }

    public ChangeBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChangeBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the rootLayout argument instead of being kept in a field of this
        // class, so it ends up in the base field root.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // this.root is the base field holding the LinearLayout, not the constructor's View
        // parameter of the same name; that parameter is what the next call uses.
        this.root.setTag(null);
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
            // Only this binding's own mask is checked, since the layout holds no child bindings
            // whose pending state would also count.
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
