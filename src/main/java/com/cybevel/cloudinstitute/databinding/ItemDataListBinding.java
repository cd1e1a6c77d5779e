/*
 * Binds item_data_list. It finds the root LinearLayout plus seven child views by id and exposes
 * the children as public fields for other code to fill, since the layout has no binding
 * expressions. The static sViewsWithIds table maps each view id to its slot in the array that
 * mapBindings returns, and the private constructor casts each slot to its field. The dirty-flag
 * methods share mDirtyFlags under a lock on this object, and executeBindings clears it without
 * touching any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout item_data_list.
 */
public class ItemDataListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root, and a view whose id is missing
        // from this table is not captured in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.relRoot, 2);
        sViewsWithIds.put(R.id.tvDataTitle, 3);
        sViewsWithIds.put(R.id.tvSalePrice, 4);
        sViewsWithIds.put(R.id.tv_college_name, 5);
        sViewsWithIds.put(R.id.tv_major_name, 6);
        sViewsWithIds.put(R.id.tv_sold_quantity, 7);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final RelativeLayout relRoot;
    @NonNull
    public final TextView tvDataTitle;
    @NonNull
    public final TextView tvSalePrice;
    @NonNull
    public final TextView tvCollegeName;
    @NonNull
    public final TextView tvMajorName;
    @NonNull
    public final TextView tvSoldQuantity;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemDataListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the root at index 0 plus the seven mapped ids, so the highest index read
        // below is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemDataListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class the layout declares for that id, or a
        // ClassCastException is thrown here while the binding is built.
        this.imgCover = (ImageView) bindings[1];
        this.relRoot = (RelativeLayout) bindings[2];
        this.tvDataTitle = (TextView) bindings[3];
        this.tvSalePrice = (TextView) bindings[4];
        this.tvCollegeName = (TextView) bindings[5];
        this.tvMajorName = (TextView) bindings[6];
        this.tvSoldQuantity = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it, leaving the tag
        // free for other code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
