/*
 * Resolves the 38 views of the InvoiceInfoBinding form under a RelativeLayout root in one pass and
 * tracks whether a rebind is pending with a single long flag. mapBindings walks the inflated tree
 * and places each view with an id from sViewsWithIds at its numbered slot. The private constructor
 * then casts the slots into the parent's fields in the parent's parameter order. invalidateAll,
 * hasPendingBindings and executeBindings all read or write mDirtyFlags under the binding's own
 * lock. executeBindings applies no data: it only resets the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class InvoiceInfoBindingImpl extends InvoiceInfoBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 38 ids take slots 1 to 38 in the order listed, and the constructor picks views by these
        // numbers. For example, etAccount is slot 33 and tvFinish is slot 38.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSwitch, 1);
        sViewsWithIds.put(R.id.llSwitch, 2);
        sViewsWithIds.put(R.id.switch_bill, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.llBillInformation, 5);
        sViewsWithIds.put(R.id.rlBillHeaderType, 6);
        sViewsWithIds.put(R.id.tv0, 7);
        sViewsWithIds.put(R.id.tvBillHeaderType, 8);
        sViewsWithIds.put(R.id.rlBillType, 9);
        sViewsWithIds.put(R.id.tv1, 10);
        sViewsWithIds.put(R.id.tvBillType, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(R.id.tv2, 13);
        sViewsWithIds.put(R.id.etBillHeader, 14);
        sViewsWithIds.put(R.id.rl5, 15);
        sViewsWithIds.put(R.id.tv3, 16);
        sViewsWithIds.put(R.id.etBillTaxNo, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.rlMoreData, 19);
        sViewsWithIds.put(R.id.tv4, 20);
        sViewsWithIds.put(R.id.tvMoreData, 21);
        sViewsWithIds.put(R.id.tv5, 22);
        sViewsWithIds.put(R.id.etMail, 23);
        sViewsWithIds.put(R.id.line6, 24);
        sViewsWithIds.put(R.id.llMoreInfo, 25);
        sViewsWithIds.put(R.id.tv6, 26);
        sViewsWithIds.put(R.id.etTel, 27);
        sViewsWithIds.put(R.id.tv7, 28);
        sViewsWithIds.put(R.id.etAddress, 29);
        sViewsWithIds.put(R.id.tv8, 30);
        sViewsWithIds.put(R.id.etBank, 31);
        sViewsWithIds.put(R.id.tv9, 32);
        sViewsWithIds.put(R.id.etAccount, 33);
        sViewsWithIds.put(R.id.rl10, 34);
        sViewsWithIds.put(R.id.tv10, 35);
        sViewsWithIds.put(R.id.etRemarks, 36);
        sViewsWithIds.put(R.id.line5, 37);
        sViewsWithIds.put(R.id.tvFinish, 38);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    public InvoiceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots: the highest mapped index is 38, plus the root RelativeLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private InvoiceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order with the EditText group first, so slot
        // numbers jump: the first argument reads slot 33 and the second reads slot 29. Every cast
        // must match the view's real class, or a ClassCastException is thrown while the binding is
        // built.
        super(bindingComponent, root, 0
            , (EditText) bindings[33]
            , (EditText) bindings[29]
            , (EditText) bindings[31]
            , (EditText) bindings[14]
            , (EditText) bindings[17]
            , (EditText) bindings[23]
            , (EditText) bindings[36]
            , (EditText) bindings[27]
            , (View) bindings[18]
            , (View) bindings[12]
            , (View) bindings[37]
            , (View) bindings[24]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[25]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[1]
            , (ScrollView) bindings[4]
            , (Switch) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[35]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[30]
            , (TextView) bindings[32]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[38]
            , (TextView) bindings[21]
            );
        // Slot 0 holds the root view, since no mapped id uses index 0.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Recording this binding on the root lets code that holds only the root view get this
        // binding back.
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and queues a rebind, so a new binding reports pending work
        // until its first executeBindings.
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
        // A long field is not guaranteed to be written atomically in Java. Reading it under the
        // same lock that guards its writes means a half-written value is never seen.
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
            // Clearing the flag in the same lock as the read keeps a concurrent invalidateAll from
            // being wiped out unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
