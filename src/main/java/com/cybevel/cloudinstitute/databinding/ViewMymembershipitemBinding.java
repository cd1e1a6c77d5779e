/*
 * Looks up the membership row's root and fifteen id-bearing views in one mapBindings pass over
 * root. It hands the fifteen to ViewMyMembershipItemBinding and keeps the root RelativeLayout
 * privately. The layout binds no variables, so mDirtyFlags is the only state. The constructor sets
 * it to 0x1 through invalidateAll and asks for a rebind; executeBindings later swaps it to zero
 * under the lock, and hasPendingBindings answers true until then.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout view_mymembershipitem.
 */
public class ViewMymembershipitemBinding extends ViewMyMembershipItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 15 in the same alphabetical order as the base constructor's
        // parameters; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_tv_go_now, 1);
        sViewsWithIds.put(R.id.item_tv_sign_get, 2);
        sViewsWithIds.put(R.id.iv_gold, 3);
        sViewsWithIds.put(R.id.layout_experience, 4);
        sViewsWithIds.put(R.id.layout_experience_empty, 5);
        sViewsWithIds.put(R.id.layout_gold, 6);
        sViewsWithIds.put(R.id.layout_gold_empty, 7);
        sViewsWithIds.put(R.id.layout_integral, 8);
        sViewsWithIds.put(R.id.layout_integral_empty, 9);
        sViewsWithIds.put(R.id.tv_experience_count, 10);
        sViewsWithIds.put(R.id.tv_gold_count, 11);
        sViewsWithIds.put(R.id.tv_integral_count, 12);
        sViewsWithIds.put(R.id.tv_mission_progress, 13);
        sViewsWithIds.put(R.id.tv_name, 14);
        sViewsWithIds.put(R.id.tv_sign_in_tip, 15);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ViewMymembershipitemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the 15 ids; the size must exceed the largest slot in
        // sViewsWithIds, which is 15 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewMymembershipitemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable objects are watched. Each cast index below
        // equals the slot registered for that id, e.g. bindings[3] is R.id.iv_gold, cast to
        // ImageView.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll overwrites rather than ORs, since 0x1 is the only bit defined.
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
