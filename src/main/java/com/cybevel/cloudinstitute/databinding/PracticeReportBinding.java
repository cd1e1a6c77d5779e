/*
 * Binds the practice report layout to PracticeReportBaseBinding. mapBindings fills fifteen slots,
 * with the root LinearLayout in slot 0 and the fourteen ids in slots 1 to 14. The private
 * constructor casts each slot, wraps the ViewStub in slot 10 in a ViewStubProxy, and links that
 * proxy back to this binding. A rebind clears the dirty flag. Once the stub has been inflated with
 * a binding, the rebind also runs that nested binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CircleProgressView;
import com.cybevel.cloudinstitute.view.MyShadowLayout;

public class PracticeReportBinding extends PracticeReportBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts below. R.id.view_stub_finish_test maps to slot 10,
        // which is the one slot that is wrapped rather than cast.
        sViewsWithIds.put(R.id.view_tab_userinfo, 1);
        sViewsWithIds.put(R.id.ll_top_correct, 2);
        sViewsWithIds.put(R.id.frameLayout1, 3);
        sViewsWithIds.put(R.id.pb_circle, 4);
        sViewsWithIds.put(R.id.tv_correct_rate, 5);
        sViewsWithIds.put(R.id.tv_pb_status, 6);
        sViewsWithIds.put(R.id.tv_defeat_rate, 7);
        sViewsWithIds.put(R.id.tv_statistics, 8);
        sViewsWithIds.put(R.id.tv_time_consuming, 9);
        sViewsWithIds.put(R.id.view_stub_finish_test, 10);
        sViewsWithIds.put(R.id.tvErrorIndicate, 11);
        sViewsWithIds.put(R.id.rv_sheet_content, 12);
        sViewsWithIds.put(R.id.tv_error_point_title, 13);
        sViewsWithIds.put(R.id.line_error_point_title, 14);
    }

    private long mDirtyFlags = -1;

    public PracticeReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PracticeReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (View) bindings[14]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (CircleProgressView) bindings[4]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , new ViewStubProxy((ViewStub) bindings[10])
                , (MyShadowLayout) bindings[1]
        );
        // rootLayout was set from slot 0 by the base constructor just above.
        this.rootLayout.setTag(null);
        // Gives the proxy this binding as its containing binding, so a binding created when the
        // stub inflates is tied to this one.
        this.viewStubFinishTest.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, or when the inflated layout has no
        // binding. The check skips the nested rebind in either case.
        if (this.viewStubFinishTest.getBinding() != null) {
            executeBindingsOn(this.viewStubFinishTest.getBinding());
        }
    }
}
