/*
 * Finds the count-down dialog's three digit text views and one image view in an inflated root and
 * exposes them as public fields, binding no data. The public constructor maps the tree into a
 * five-slot array. The private constructor casts each slot to its field and then marks the binding
 * dirty. invalidateAll, hasPendingBindings and executeBindings coordinate only through
 * mDirtyFlags, which they read and write under the instance lock.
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
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_count_down: the three digits of the count-down card.
 */
public class DialogCountDownBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 carry the hundreds, tens and units digits and slot 4 the image. The
        // constructor reads them by the same numbers, so bindings[4] becomes imgWeiBoShare even
        // though it is assigned first.
        sViewsWithIds.put(R.id.tv_hundred_digit, 1);
        sViewsWithIds.put(R.id.tv_tens_digit, 2);
        sViewsWithIds.put(R.id.tv_units_digit, 3);
        sViewsWithIds.put(R.id.imgWeiBoShare, 4);
    }
    // views
    @NonNull
    public final ImageView imgWeiBoShare;
    @NonNull
    public final TextView tvHundredDigit;
    @NonNull
    public final TextView tvTensDigit;
    @NonNull
    public final TextView tvUnitsDigit;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogCountDownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root in slot 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogCountDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgWeiBoShare = (ImageView) bindings[4];
        this.tvHundredDigit = (TextView) bindings[1];
        this.tvTensDigit = (TextView) bindings[2];
        this.tvUnitsDigit = (TextView) bindings[3];
        // The root needs no public field. Its plain tag is set to null, then setRootTag records
        // this binding on the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Any non-zero value counts as pending, so both the starting -1 and the 1 from
            // invalidateAll report true.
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
