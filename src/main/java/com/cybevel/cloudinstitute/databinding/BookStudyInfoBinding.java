/*
 * Binds the book-study info layout, whose root is a LinearLayout, to the fields declared in
 * BookStudyInfoBaseBinding. The public constructor has mapBindings walk the inflated tree into a
 * nine-slot array, using the id-to-slot table built in the static block. The private constructor
 * then casts each slot into its field. The layout has no variables, so one dirty bit, set by
 * invalidateAll and cleared by executeBindings, is the whole binding state.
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

public class BookStudyInfoBinding extends BookStudyInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Dirty mask that starts with all bits set. The constructor's invalidateAll narrows it to 0x1,
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.tv_book_count, 2);
        sViewsWithIds.put(R.id.iv_change_book, 3);
        sViewsWithIds.put(R.id.iv_book_image, 4);
        sViewsWithIds.put(R.id.tv_book_name, 5);
        sViewsWithIds.put(R.id.tv_grasp_count, 6);
        sViewsWithIds.put(R.id.tv_exam_count, 7);
        sViewsWithIds.put(R.id.tv_learing_count, 8);
    }

    public BookStudyInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BookStudyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, tv_text sits in slot 1 yet is the
        // last argument, text. Swapping two slots would put the wrong view in a field or make a
        // cast fail.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise the root. setRootTag then stores this
        // binding on the root view, so the binding can later be found from that view.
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
        // Reading and clearing the mask under one lock keeps an invalidateAll on another thread
        // from slipping in between the two steps.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
