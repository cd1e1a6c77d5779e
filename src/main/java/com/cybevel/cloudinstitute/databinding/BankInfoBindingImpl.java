/*
 * Binds the fifteen views of the BankInfoBinding form inside a ScrollView root and keeps a single
 * flag that marks a pending rebind. The public constructor hands the view tree to mapBindings, and
 * the private one casts each array slot to the type the parent constructor expects. It then marks
 * the binding dirty so a first rebind is scheduled. No view is updated from data here:
 * executeBindings only resets the flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class BankInfoBindingImpl extends BankInfoBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 15. The private constructor reads slot 11 for etAccount and slot 2
        // for etTel, so renumbering an entry here means changing the matching index there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.etTel, 2);
        sViewsWithIds.put(R.id.rl2, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.etAddress, 5);
        sViewsWithIds.put(R.id.rl3, 6);
        sViewsWithIds.put(R.id.tv3, 7);
        sViewsWithIds.put(R.id.etBank, 8);
        sViewsWithIds.put(R.id.rl4, 9);
        sViewsWithIds.put(R.id.tv4, 10);
        sViewsWithIds.put(R.id.etAccount, 11);
        sViewsWithIds.put(R.id.rl5, 12);
        sViewsWithIds.put(R.id.tv5, 13);
        sViewsWithIds.put(R.id.etRemarks, 14);
        sViewsWithIds.put(R.id.tvFinish, 15);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mRootScrollView;

    public BankInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: fifteen mapped ids plus the root ScrollView in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BankInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[11]
            , (EditText) bindings[5]
            , (EditText) bindings[8]
            , (EditText) bindings[14]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        this.mRootScrollView = (ScrollView) bindings[0];
        // Clears the plain tag on the root once mapping is done, before the binding itself is
        // recorded on it by setRootTag.
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings. Until that runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets. Any nonzero value, including the starting
                // -1, counts as pending.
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
            // The flags are copied and cleared under one lock, so an invalidateAll on another
            // thread either lands before the copy or stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
