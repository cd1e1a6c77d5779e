/*
 * Builds the add-picture form binding from an inflated view. A static table maps view ids, and one
 * included layout, to slots of a nine-entry array. mapBindings fills that array by walking the
 * hierarchy, and the private constructor casts each slot into the matching base-class field.
 * Rebinding is driven by a flag word guarded by the instance lock: invalidateAll sets it and
 * schedules a pass, and executeBindings clears it and then runs the included binding's pass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class AddPictureFormBindingImpl extends AddPictureFormBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots: 0 is the root, 1 is the layout that hosts the include, 2 is the
        // included binding, and 3 to 8 are the views listed by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 hosts one include_add_picture layout, and that layout's binding is
        // placed in slot 2.
        sIncludes.setIncludes(1,
                new String[]{"include_add_picture"},
                new int[]{2},
                new int[]{R.layout.include_add_picture});
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot. For example, et_tab11_lsv goes to slot 7, which the
        // constructor casts to contentEdit.
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce1_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_singup, 6);
        sViewsWithIds.put(R.id.et_tab11_lsv, 7);
        sViewsWithIds.put(R.id.rlAddImg, 8);
    }

    @NonNull
    private final RelativeLayout rootLayoutPicture;

    private long mDirtyFlags = -1L;

    public AddPictureFormBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 9 must equal the highest slot index, 8, plus one, and it matches the size
        // given to sIncludes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private AddPictureFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view,
                                      Object[] bindings) {
        // localFieldCount is 1 here, while the other bindings in this package pass 0. Slot order
        // does not follow field order: titleText is slot 6 (iv_singup), countText is slot 5
        // (tv_title), picImage is slot 4 (zhuce1_back) and layoutSecond is slot 3
        // (tab1_main_anchor).
        super(bindingComponent, view, 1
                , (ContainsEmojiEditText) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RecyclerListBaseBinding) bindings[2]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
        );
        // Clears the tags that mapBindings used to locate these two layouts, so they no longer
        // carry binding markers.
        this.rootLayout.setTag(null);
        this.rootLayoutPicture = (RelativeLayout) bindings[0];
        this.rootLayoutPicture.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(view);
        // Invalidating at the end of construction means the first scheduled pass is a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. The included binding is invalidated separately because these
            // flags do not cover its state.
            mDirtyFlags = 0x2L;
        }
        addPictureInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true if this binding has dirty bits or the included binding reports pending
            // work. The lock is released before the included binding is asked.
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
        synchronized (this) {
            // The flags are read and zeroed in one locked step. An invalidateAll that arrives
            // after this point sets them again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pass as part of this one.
        executeBindingsOn(addPictureInclude);
    }
}
