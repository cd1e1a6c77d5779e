/*
 * Binding for the blance_bottom5 layout that exposes two LinearLayouts and two TextViews as public
 * fields. A static table sends four view ids to slots 1 to 4, and mapBindings collects those views
 * plus the root into a five-slot array. The constructor copies the views out, tags the root with
 * this binding and marks it dirty. The one rebind pass that follows only clears the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout blance_bottom5: the buy bar of the product lesson screen.
 */
public class Blance_bottom5Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the private constructor. For example,
        // buy_text goes to slot 2 and is read back as bindings[2] into buyText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buy_layout, 1);
        sViewsWithIds.put(R.id.buy_text, 2);
        sViewsWithIds.put(R.id.gold_buy_layout, 3);
        sViewsWithIds.put(R.id.gold_price_text, 4);
    }
    // views
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final TextView buyText;
    @NonNull
    public final LinearLayout goldBuyLayout;
    @NonNull
    public final TextView goldPriceText;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public Blance_bottom5Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Blance_bottom5Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buyLayout = (LinearLayout) bindings[1];
        this.buyText = (TextView) bindings[2];
        this.goldBuyLayout = (LinearLayout) bindings[3];
        this.goldPriceText = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag, so the binding that setRootTag may
        // store in that tag on older API levels is not wiped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first executeBindings pass. That pass only resets
        // the flag, but it ends the pending state seen by hasPendingBindings.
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
