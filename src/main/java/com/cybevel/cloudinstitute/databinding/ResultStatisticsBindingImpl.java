/*
 * Binds the views of the ResultStatisticsBinding layout under a LinearLayout root and, unlike a
 * plain layout binding, also drives a nested binding inside a ViewStub. mapBindings fills eighteen
 * slots from the id table, and the private constructor casts them into the parent's fields. It
 * wraps the raw stub in a ViewStubProxy and registers this binding as its container. Each
 * executeBindings clears this binding's flag and, once the stub has been inflated, runs the
 * pending bindings of the child it produced.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ResultStatisticsBindingImpl extends ResultStatisticsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 10 holds the ViewStub vs_rate_good itself, because mapBindings stores the stub as
        // found and does not replace it with an inflated layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.tv_correct_rate, 4);
        sViewsWithIds.put(R.id.tv_defeat, 5);
        sViewsWithIds.put(R.id.tv_statistics, 6);
        sViewsWithIds.put(R.id.tv_use_time, 7);
        sViewsWithIds.put(R.id.tv_suggest_time, 8);
        sViewsWithIds.put(R.id.iv_rate, 9);
        sViewsWithIds.put(R.id.vs_rate_good, 10);
        sViewsWithIds.put(R.id.iv_pic_result2, 11);
        sViewsWithIds.put(R.id.rv_sheet_content, 12);
        sViewsWithIds.put(R.id.iv_pic_result, 13);
        sViewsWithIds.put(R.id.rl_content, 14);
        sViewsWithIds.put(R.id.tv_past, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.tv_all, 17);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public ResultStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: seventeen mapped ids plus the root LinearLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ResultStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot is cast directly except slot 10. The stub there gets a new ViewStubProxy so
        // it can be inflated later and still be reached through vsRateGood.
        super(bindingComponent, root, 0
            , (JeaEmptyLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[12]
            , (ScrollView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[16]
            , new ViewStubProxy((ViewStub) bindings[10])
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Registering this binding as the stub's container lets the proxy create a child binding
        // when the stub inflates. executeBindings below then refreshes that child.
        this.vsRateGood.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings on a later frame instead of at once.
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
            // The flag is reset before the child is handled, so work that arrives after this point
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        // the stub's binding only exists once it has been inflated
        if (vsRateGood.getBinding() != null) {
            // Lets the inflated child run its own pending bindings in the same pass, so it is
            // refreshed whenever this binding rebinds.
            executeBindingsOn(vsRateGood.getBinding());
        }
    }
}
