/*
 * Concrete purchase-screen binding. A RelativeLayout root at slot 0 holds a RelativeLayout at slot
 * 1, which includes the order-card layout at slot 2, and eight id-bearing views take slots 3 to
 * 10. The constructor resolves all eleven slots with mapBindings, passes them to the base and
 * clears the layout tags. Every lifecycle method also drives the card include: invalidateAll
 * invalidates it, hasPendingBindings asks it, and executeBindings runs it after clearing this
 * binding's flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class SeekBuyBinding extends SeekBuyBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1 is the view that contains the include tag. The include's binding lands in slot 2,
        // built from the named layout.
        sIncludes.setIncludes(1, new String[]{"layout_card_order_second_new"}, new int[]{2}, new int[]{R.layout.layout_card_order_second_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_image, 3);
        sViewsWithIds.put(R.id.tv_exam_name, 4);
        sViewsWithIds.put(R.id.tv_exam_desc, 5);
        sViewsWithIds.put(R.id.tv_exam_yuer, 6);
        sViewsWithIds.put(R.id.btn_seek_buy, 7);
        sViewsWithIds.put(R.id.btn_seek_recharge, 8);
        sViewsWithIds.put(R.id.tv_forget, 9);
        sViewsWithIds.put(R.id.error_layout, 10);
    }

    public SeekBuyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 11 must match the IncludedLayouts size and stay one above the largest slot, 10.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private SeekBuyBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The local field count is 1. Text views follow the base parameter order: name, description,
        // balance and forget text.
        super(bindingComponent, view, 1, (Button) objects[7], (Button) objects[8], (LayoutCardOrderSecondNewBinding) objects[2], (JeaEmptyLayout) objects[10], (ImageView) objects[3], (RelativeLayout) objects[1], (TextView) objects[4], (TextView) objects[5], (TextView)
                objects[6], (TextView) objects[9]);
        this.mRootLayout = (RelativeLayout) objects[0];
        this.mRootLayout.setTag(null);
        // cardLayout is slot 1, found by its layout tag rather than by an id entry, so its binding
        // tag is cleared like the root's.
        this.cardLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1, one bit past the single local field.
            this.mDirtyFlags = 2;
        }
        this.includedCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after releasing the lock, since the include guards its own flags.
        if (this.includedCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The card's pending bindings run only after this binding's flags were reset.
        executeBindingsOn(this.includedCard);
    }
}
