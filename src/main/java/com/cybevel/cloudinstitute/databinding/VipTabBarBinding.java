/*
 * Binds a tab title-bar layout to the fields of VipTabBarBaseBinding. mapBindings collects the
 * root and six id-tagged views into a seven-slot array. The private constructor casts them, keeps
 * the root RelativeLayout here, and attaches the binding to the root view. With no layout
 * variables, the dirty bit set by invalidateAll and cleared in executeBindings is the only binding
 * state.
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
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class VipTabBarBinding extends VipTabBarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses the ids viewTitleBarBack, linearVipDetailBar, viewVipDetailStatusBar and
     * imgVipTitleBarBack, as the detail title-bar binding does, and adds imgRightTopMenu and
     * viewpagertab in slots 4 and 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.viewTitleBarBack, 1);
        sViewsWithIds.put(R.id.linearVipDetailBar, 2);
        sViewsWithIds.put(R.id.viewVipDetailStatusBar, 3);
        sViewsWithIds.put(R.id.imgRightTopMenu, 4);
        sViewsWithIds.put(R.id.viewpagertab, 5);
        sViewsWithIds.put(R.id.imgVipTitleBarBack, 6);
    }

    public VipTabBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VipTabBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // viewpagertab in slot 5 must be a SmartTabLayout in the layout, or the cast throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[2]
                , (View) bindings[1]
                , (View) bindings[3]
                , (SmartTabLayout) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, before setRootTag stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any earlier mask value is overwritten rather than OR-ed, since 0x1 is the only bit
            // in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the mask.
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
