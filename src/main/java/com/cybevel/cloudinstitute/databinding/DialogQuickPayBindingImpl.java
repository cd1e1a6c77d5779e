/*
 * Turns an inflated quick pay dialog into a binding. The public constructor has mapBindings walk
 * the root's hierarchy and drop each view in the id table into a 22-slot array. The private
 * constructor hands slots 1 to 19 up to DialogQuickPayBinding, keeps the two radio buttons itself
 * and tags the root. Construction ends in invalidateAll, which marks the binding dirty and
 * requests a pass. executeBindings then only clears the flag, and hasPendingBindings reports
 * whether that has happened yet.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.RadioButton;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_quick_pay.
 */
public class DialogQuickPayBindingImpl extends DialogQuickPayBinding {

    /**
     * Null tells mapBindings there are no included layouts to turn into child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so
        // numbering starts at 1, and the highest slot, 21, fixes the array size at 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBuy, 1);
        sViewsWithIds.put(R.id.divider_invoice, 2);
        sViewsWithIds.put(R.id.divider_top, 3);
        sViewsWithIds.put(R.id.layout_address, 4);
        sViewsWithIds.put(R.id.layout_address_info, 5);
        sViewsWithIds.put(R.id.layout_agreement, 6);
        sViewsWithIds.put(R.id.layout_discount, 7);
        sViewsWithIds.put(R.id.layout_invoice, 8);
        sViewsWithIds.put(R.id.radio_group_pay, 9);
        sViewsWithIds.put(R.id.tv_add_address, 10);
        sViewsWithIds.put(R.id.tv_address, 11);
        sViewsWithIds.put(R.id.tv_agreement, 12);
        sViewsWithIds.put(R.id.tv_discount, 13);
        sViewsWithIds.put(R.id.tv_group_name, 14);
        sViewsWithIds.put(R.id.tv_invoice, 15);
        sViewsWithIds.put(R.id.tv_modify_address, 16);
        sViewsWithIds.put(R.id.tv_package_desc, 17);
        sViewsWithIds.put(R.id.tv_price, 18);
        sViewsWithIds.put(R.id.tv_receiver, 19);
        sViewsWithIds.put(R.id.rb_alipay, 20);
        sViewsWithIds.put(R.id.rb_wechat, 21);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RadioButton rbAlipay;
    @NonNull
    public final RadioButton rbWechat;
    /**
     * Root from slot 0; it is private because callers reach the root through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;

    public DialogQuickPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest index in sViewsWithIds plus one; an index at or above the array size
        // would not fit in the array mapBindings allocates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DialogQuickPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 19 are cast in the order of DialogQuickPayBinding's parameters; each cast
        // must match the class of the inflated view, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (RadioGroup) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            );
        this.rbAlipay = (RadioButton) bindings[20];
        this.rbWechat = (RadioButton) bindings[21];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain view tag once mapBindings has finished reading the hierarchy.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from the
        // view alone.
        setRootTag(root);
        // Called last, once every field is assigned, because the pass it requests ends in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones value with the single bit 0x1; any non-zero value
            // counts as pending.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a pass that ends in executeBindings rather than
        // running the bindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since mDirtyFlags starts at -1 and invalidateAll then sets
            // 0x1, until executeBindings has zeroed it.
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
            // Reading and zeroing under one lock means a racing invalidateAll either lands before
            // the read and is consumed here, or lands after the reset and stays pending for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
