/*
 * Binds a group-buying layout, rooted in a LinearLayout, to the banner, RecyclerView and text
 * fields of ViewGroupbuyingHeaderBinding. mapBindings walks the root into an eight-slot array
 * keyed by the id table in the static block. The private constructor casts the slots into the base
 * fields, keeps slot 0 as rootLayout, and then calls invalidateAll to schedule the first binding
 * pass. One dirty bit is the whole binding state, since the layout has no variables.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class GroupBuyingBinding extends ViewGroupbuyingHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 7. For example, rvGroupBuying is slot 7, which the constructor casts to
     * RecyclerView for groupBuyingList.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivGroupBanner, 1);
        sViewsWithIds.put(R.id.thiedCategory, 2);
        sViewsWithIds.put(R.id.tvGoodsType, 3);
        sViewsWithIds.put(R.id.tvExamPointCount, 4);
        sViewsWithIds.put(R.id.tvHighFrequency, 5);
        sViewsWithIds.put(R.id.tvPackage, 6);
        sViewsWithIds.put(R.id.rvGroupBuying, 7);
    }

    public GroupBuyingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GroupBuyingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. tvGoodsType in slot 3 is
        // passed after tvExamPointCount in slot 4, because goodsTypeText comes after
        // examPointCountText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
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
