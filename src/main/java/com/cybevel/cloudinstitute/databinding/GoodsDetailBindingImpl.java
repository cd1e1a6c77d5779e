/*
 * Builds the goods detail binding from a fourteen-slot array that mapBindings fills from the
 * inflated root. Slot 0 is the root LinearLayout, slot 1 is the included merchandise introduction
 * layout, and slots 2 to 13 are the views listed by id. Invalidation, pending checks and execution
 * each cascade into that included binding, so the child is refreshed along with this one.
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
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class GoodsDetailBindingImpl extends GoodsDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Declares that the root at index 0 includes view_merchandise_introduce, whose binding
        // lands in slot 1 of the array.
        sIncludes.setIncludes(0, new String[]{"view_merchandise_introduce"}, new int[]{1}, new int[]{R.layout.view_merchandise_introduce});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_seller_avatar, 2);
        sViewsWithIds.put(R.id.tv_seller_name, 3);
        sViewsWithIds.put(R.id.tv_goods_title, 4);
        sViewsWithIds.put(R.id.tv_sale_price, 5);
        sViewsWithIds.put(R.id.tv_orig_price, 6);
        sViewsWithIds.put(R.id.tv_sold_out, 7);
        sViewsWithIds.put(R.id.llComment, 8);
        sViewsWithIds.put(R.id.tv_count, 9);
        sViewsWithIds.put(R.id.rlCommentEmpty, 10);
        sViewsWithIds.put(R.id.ivCommentEmpty, 11);
        sViewsWithIds.put(R.id.tvCommentEmpty, 12);
        sViewsWithIds.put(R.id.empty_layout, 13);
    }

    public GoodsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private GoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: for example, bindings[13] is the
        // JeaEmptyLayout passed first, and bindings[1] is the included MerchandiseIntroBinding
        // passed last.
        super(bindingComponent, root, 1, (JeaEmptyLayout) bindings[13], (ImageView) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[8], (RelativeLayout) bindings[10], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (MerchandiseIntroBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets this binding's flag to 2, then invalidates the child so both rebind.
            this.mDirtyFlags = 2;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flag is checked under the lock; the child's pending state is checked outside it.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Clears the own flag, then runs any pending bindings of the included layout through
        // executeBindingsOn.
        executeBindingsOn(this.includedBinding);
    }
}
