/*
 * Concrete binding for the header-type dialog. mapBindings fills a five-slot array from the id
 * table, and the constructor casts slots 1 to 4 into the superclass fields, keeps the root
 * LinearLayout privately and schedules one rebind. With no variables, that pass and every later
 * one only clear the dirty flags, so hasPendingBindings is false afterwards.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout dialog_bill_header_type_layout.
 */
public class DialogBillHeaderTypeLayoutBinding extends DialogBillHeaderTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order is btn_confirm 1, rbCompany 2, rbPersonage 3, rg_type 4, matching the
        // constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.rbCompany, 2);
        sViewsWithIds.put(R.id.rbPersonage, 3);
        sViewsWithIds.put(R.id.rg_type, 4);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogBillHeaderTypeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogBillHeaderTypeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: button, company radio, personage radio, group.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioGroup) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x1 stays set until the first executeBindings.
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
                // The starting -1L would also count as pending, though invalidateAll replaces it
                // before the constructor returns.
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
