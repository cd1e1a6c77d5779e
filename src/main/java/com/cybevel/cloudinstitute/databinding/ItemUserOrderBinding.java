/*
 * Binds item_user_order. It finds the root LinearLayout and eleven child views by id, among them
 * image, text and plain View fields, and exposes the children as public fields. The layout has no
 * binding expressions. sViewsWithIds assigns each id its slot in the array from mapBindings, and
 * the private constructor casts slot by slot. mDirtyFlags, guarded by a lock on this object, is
 * set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout item_user_order.
 */
public class ItemUserOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow these put calls; changing the order here requires the same change
        // to the constructor's indexes.
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.tvDataTitle, 2);
        sViewsWithIds.put(R.id.tvlayerDesc, 3);
        sViewsWithIds.put(R.id.btnShareUserCode, 4);
        sViewsWithIds.put(R.id.btn_bill, 5);
        sViewsWithIds.put(R.id.btn_comment, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.iv_next, 8);
        sViewsWithIds.put(R.id.tvSalePrice, 9);
        sViewsWithIds.put(R.id.iv_gold, 10);
        sViewsWithIds.put(R.id.iv_yao, 11);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final TextView tvDataTitle;
    @NonNull
    public final TextView tvlayerDesc;
    @NonNull
    public final TextView btnShareUserCode;
    @NonNull
    public final TextView btnBill;
    @NonNull
    public final TextView btnComment;
    @NonNull
    public final View line;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final TextView tvSalePrice;
    @NonNull
    public final ImageView ivGold;
    @NonNull
    public final ImageView ivYao;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemUserOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root at slot 0 plus eleven mapped ids, so the highest index read is 11, for
        // ivYao.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemUserOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgCover = (ImageView) bindings[1];
        this.tvDataTitle = (TextView) bindings[2];
        this.tvlayerDesc = (TextView) bindings[3];
        this.btnShareUserCode = (TextView) bindings[4];
        this.btnBill = (TextView) bindings[5];
        this.btnComment = (TextView) bindings[6];
        // line is typed as a plain View, so this cast accepts whatever view class the layout uses
        // for that id.
        this.line = (View) bindings[7];
        this.ivNext = (ImageView) bindings[8];
        this.tvSalePrice = (TextView) bindings[9];
        this.ivGold = (ImageView) bindings[10];
        this.ivYao = (ImageView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it, so the tag is free before
        // setRootTag records this binding on the root.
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
