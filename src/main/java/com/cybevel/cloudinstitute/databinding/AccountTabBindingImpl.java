/*
 * Concrete binding for the account tab layout. The public constructor maps the inflated view tree
 * into an array, and the private one casts each slot into the base class fields. The dirty-flag
 * methods then follow the data binding rebind cycle. The layout has no variables, so a rebind only
 * clears the flag and updates no view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class AccountTabBindingImpl extends AccountTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the seven ids fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 1);
        sViewsWithIds.put(R.id.login1_back, 2);
        sViewsWithIds.put(R.id.ll_exame_project, 3);
        sViewsWithIds.put(R.id.rg_order_rgroup, 4);
        sViewsWithIds.put(R.id.rbt_all, 5);
        sViewsWithIds.put(R.id.rbt_none, 6);
        sViewsWithIds.put(R.id.vp_account, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits start set, so hasPendingBindings reports true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AccountTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AccountTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[2]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[4]
            , (RelativeLayout) bindings[1]
            , (ViewPager) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root once the view is held in rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit because the layout tracks no local fields. requestRebind
            // then schedules executeBindings.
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
        synchronized(this) {
            // Reading and zeroing happen under one lock, so an invalidateAll on another thread
            // cannot land between the two steps and be lost.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
