/*
 * Finds the customer service dialog's two save controls, close icon and two QR code images under
 * an inflated root and exposes them as public fields; no data is bound. The public constructor
 * maps the views into a six-slot array through the static id table. The private constructor casts
 * them, tags the root and requests a first rebind. mDirtyFlags, guarded by the instance lock, is
 * the only state the overrides share.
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
 * Binds layout dialog_customer_service.
 */
public class DialogCustomerServiceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number here is the array index read in the constructor. R.id.ivQrcode1 gets 5, so
        // bindings[5] becomes ivQrcode1. Size 6 below is these five plus the root in slot 0.
        sViewsWithIds.put(R.id.btnSaveQRCode, 1);
        sViewsWithIds.put(R.id.btnSaveQRCode1, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivQrcode, 4);
        sViewsWithIds.put(R.id.ivQrcode1, 5);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView btnSaveQRCode;
    @NonNull
    public final TextView btnSaveQRCode1;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final ImageView ivQrcode1;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogCustomerServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogCustomerServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both save controls are cast to TextView, so the layout may declare them as TextView or
        // any subclass such as Button. Any other type throws ClassCastException here.
        this.btnSaveQRCode = (TextView) bindings[1];
        this.btnSaveQRCode1 = (TextView) bindings[2];
        this.ivClose = (ImageView) bindings[3];
        this.ivQrcode = (ImageView) bindings[4];
        this.ivQrcode1 = (ImageView) bindings[5];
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
