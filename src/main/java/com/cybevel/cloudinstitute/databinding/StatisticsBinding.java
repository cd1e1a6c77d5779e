/*
 * Finds the root and twenty-two views of a statistics layout, including a ViewStub for a
 * finished-test section, and passes them to StatisticsBaseBinding. The stub is wrapped in a
 * ViewStubProxy and linked back to this binding, so the layout it inflates later can join this
 * binding's rebinds. The dirty flag is set by invalidateAll and reported by hasPendingBindings.
 * executeBindings clears the flag and, once the stub has been inflated, runs the inflated layout's
 * binding in the same pass. Only the stub's content is rebound, since the other views carry no
 * expressions.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
import com.cybevel.cloudinstitute.view.MyScrollView;
import com.cybevel.cloudinstitute.view.MyShadowLayout;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class StatisticsBinding extends StatisticsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The twenty-two ids take slots 1 to 22, with slot 0 left for the root, so mapBindings is
        // asked for 23 slots.
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.view_tab_userinfo, 3);
        sViewsWithIds.put(R.id.ll_top_correct, 4);
        sViewsWithIds.put(R.id.frameLayout1, 5);
        sViewsWithIds.put(R.id.pb_circle, 6);
        sViewsWithIds.put(R.id.tv_correct_rate, 7);
        sViewsWithIds.put(R.id.tv_pb_status, 8);
        sViewsWithIds.put(R.id.tv_defeat_rate, 9);
        sViewsWithIds.put(R.id.tv_statistics, 10);
        sViewsWithIds.put(R.id.tv_time_consuming, 11);
        sViewsWithIds.put(R.id.view_stub_finish_test, 12);
        sViewsWithIds.put(R.id.tvErrorIndicate, 13);
        sViewsWithIds.put(R.id.rv_sheet_content, 14);
        sViewsWithIds.put(R.id.tv_error_point_title, 15);
        sViewsWithIds.put(R.id.line_error_point_title, 16);
        sViewsWithIds.put(R.id.rl_error_point, 17);
        sViewsWithIds.put(R.id.view_white_space, 18);
        sViewsWithIds.put(R.id.tv_chapter, 19);
        sViewsWithIds.put(R.id.tv_test_items, 20);
        sViewsWithIds.put(R.id.tv_all, 21);
        sViewsWithIds.put(R.id.tv_error, 22);
    }

    private long mDirtyFlags = -1L;

    public StatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private StatisticsBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Arguments follow the base constructor, not slot order. For example, R.id.rl_error_point
        // is slot 17 and is cast to RecyclerView, and slot 12 is a raw ViewStub wrapped before it
        // is passed. Each index must match sViewsWithIds, or the cast fails at runtime or the
        // wrong view is bound.
        super(bindingComponent, root, 0, (JeaEmptyLayout) bindings[1], (FrameLayout) bindings[5],
                (View) bindings[16], (LinearLayout) bindings[0], (LinearLayout) bindings[4],
                (CircleProgressView) bindings[6], (RecyclerView) bindings[17],
                (RecyclerView) bindings[14], (MyScrollView) bindings[2], (TextView) bindings[21],
                (TextView) bindings[19], (TextView) bindings[7], (TextView) bindings[9],
                (TextView) bindings[22], (TextView) bindings[13], (TextView) bindings[15],
                (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[20],
                (TextView) bindings[11], new ViewStubProxy((ViewStub) bindings[12]), (MyShadowLayout) bindings[3],
                (View) bindings[18]);
        this.rootLayout.setTag(null);
        // Tells the proxy which binding contains it, so the binding created when the stub inflates
        // is tied to this one.
        viewStubFinishTest.setContainingBinding(this);

        setRootTag(root);
        // Marks the binding dirty and requests a rebind. Until that pass runs, hasPendingBindings
        // returns true.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // The flag is copied and reset under the lock, so an invalidateAll that arrives during
        // this pass sets it again and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bind the stub's layout once it has been inflated
        if (viewStubFinishTest.getBinding() != null) {
            // Runs the inflated layout's pending bindings now, inside this pass. Before inflation
            // getBinding returns null and there is nothing to run.
            executeBindingsOn(viewStubFinishTest.getBinding());
        }
    }
}
