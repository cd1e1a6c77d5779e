/*
 * Maps a layout's root and eight id-tagged child views (an image, a container and six text views)
 * into public fields that callers read directly. A static table turns each view id into a slot in
 * the array that mapBindings returns, and the private constructor casts each slot to its field.
 * The layout has no bound expressions, so executeBindings only resets the dirty flag set by
 * invalidateAll.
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
 * Binds layout layout_share: the shared item card.
 */
public class LayoutShareBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids use slots 1 to 8: for example R.id.tv_finish goes to 6, which later becomes
        // tvFinish.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_share_image, 1);
        sViewsWithIds.put(R.id.share_container, 2);
        sViewsWithIds.put(R.id.tv_share_price, 3);
        sViewsWithIds.put(R.id.tv_share_sale, 4);
        sViewsWithIds.put(R.id.tv_share_title, 5);
        sViewsWithIds.put(R.id.tv_finish, 6);
        sViewsWithIds.put(R.id.tv_finish_time, 7);
        sViewsWithIds.put(R.id.tv_test_title, 8);
    }
    // views
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvFinishTime;
    @NonNull
    public final TextView tvTestTitle;
    @NonNull
    public final ImageView ivShareImage;
    @NonNull
    public final LinearLayout shareContainer;
    @NonNull
    public final TextView tvSharePrice;
    @NonNull
    public final TextView tvShareSale;
    @NonNull
    public final TextView tvShareTitle;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus the 8 id-mapped views. A smaller size would leave no room for
        // slot 8, tv_test_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable locals, so only invalidateAll marks this binding dirty.
        super(bindingComponent, root, 0);
        // Each cast uses the slot given in sViewsWithIds, not the order of the fields. A slot and
        // a type must match the layout, or the cast throws ClassCastException.
        this.tvFinish = (TextView) bindings[6];
        this.tvFinishTime = (TextView) bindings[7];
        this.tvTestTitle = (TextView) bindings[8];
        this.ivShareImage = (ImageView) bindings[1];
        this.shareContainer = (LinearLayout) bindings[2];
        this.tvSharePrice = (TextView) bindings[3];
        this.tvShareSale = (TextView) bindings[4];
        this.tvShareTitle = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared. The child views were found by their ids.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, because it schedules a rebind of this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit covers the layout, so 0x1 marks it all stale.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 and the 1 from invalidateAll both read as pending until
            // executeBindings runs.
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
            // Nothing is written to the eight view fields here. The only effect is clearing the
            // flag under the lock.
            mDirtyFlags = 0;
        }
    }
}
