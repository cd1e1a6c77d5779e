/*
 * Builds the AddPictureBaseBinding views from a layout whose RelativeLayout root contains
 * contentLayout, which in turn holds one included layout. mapBindings fills a 10-slot array using
 * both static tables, and the constructor hands the slots to the base class in its parameter
 * order. invalidateAll(), hasPendingBindings() and executeBindings() each act on this binding's
 * own flags and then on addPictureInclude. As a result, the nested binding is invalidated, checked
 * and executed together with its parent.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.shuyu.textutillib.RichEditText;

/**
 * DataBinding
 */
public class AddPictureBinding extends AddPictureBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view at slot 1 (contentLayout), its binding goes to slot 2,
        // and it is inflated from R.layout.include_add_picture. The ids then take slots 3 to 9.
        sIncludes.setIncludes(1, new String[] {"include_add_picture"}, new int[] {2}, new int[] {R.layout.include_add_picture});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.imgBack, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tvSubmit, 6);
        sViewsWithIds.put(R.id.rich_edit_text, 7);
        sViewsWithIds.put(R.id.rlAddImg, 8);
        sViewsWithIds.put(R.id.ivAddImg, 9);
    }
    // dirty flags of pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public AddPictureBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, contentLayout at 1, the include at 2 and the seven ids at 3 to
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddPictureBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here, and invalidateAll() marks the next bit up, 0x2.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[4]
            , (RecyclerListBaseBinding) bindings[2]
            , (ImageView) bindings[9]
            , (RichEditText) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // contentLayout carries a tag as well because it holds the include. Both its tag and the
        // root's are cleared once the array is built.
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x2L;
        }
        addPictureInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addPictureInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this same pass.
        executeBindingsOn(addPictureInclude);
    }

}
