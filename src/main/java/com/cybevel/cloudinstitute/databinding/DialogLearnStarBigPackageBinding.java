/*
 * Binds an inflated dialog_learn_star_big_package view tree by finding seven views with
 * mapBindings and handing them to the LearnStarBigPackageBinding constructor. Only the root layout
 * is kept here as a private field. After setup, invalidateAll sets the single dirty bit and asks
 * for a rebind; executeBindings binds no expressions and only clears that bit, so
 * hasPendingBindings turns false once it has run.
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

/**
 * Binds layout dialog_learn_star_big_package.
 */
public class DialogLearnStarBigPackageBinding extends LearnStarBigPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.layout_exp, 2);
        sViewsWithIds.put(R.id.layout_gold, 3);
        sViewsWithIds.put(R.id.layout_integral, 4);
        sViewsWithIds.put(R.id.tv_exp, 5);
        sViewsWithIds.put(R.id.tv_gold, 6);
        // Slots 1 to 7 are read in this order by the super call in the private constructor: close
        // button, three layouts, then three text views.
        sViewsWithIds.put(R.id.tv_integral, 7);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogLearnStarBigPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers the root at slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogLearnStarBigPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the LearnStarBigPackageBinding constructor; each cast must
        // name the type of the view at that slot, or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping relied on; setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, a full rebind.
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
            // Zeroing the flags is what lets hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
}
