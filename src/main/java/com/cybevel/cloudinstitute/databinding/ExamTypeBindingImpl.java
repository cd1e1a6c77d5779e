/*
 * Creates an ExamTypeBinding by letting mapBindings collect eight slots from the inflated tree,
 * then casting slots 1 to 7 into the base fields and keeping slot 0 as the private LinearLayout
 * root. Construction ends with invalidateAll, which marks the binding dirty and requests a rebind;
 * executeBindings then clears the mark, the only state hasPendingBindings checks.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ExamTypeBindingImpl extends ExamTypeBinding {

    @NonNull
    private final LinearLayout root;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots come from seven ids plus the root at 0; for example tv_test_type at 3
        // becomes textViewType and tv_exam_subject at 5 becomes textViewSubject.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_over_year_indicate, 1);
        sViewsWithIds.put(R.id.rel_test_type, 2);
        sViewsWithIds.put(R.id.tv_test_type, 3);
        sViewsWithIds.put(R.id.rel_exam_subject, 4);
        sViewsWithIds.put(R.id.tv_exam_subject, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.pull_to_refresh, 7);
    }

    public ExamTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExamTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first cast is slot 6 (error_layout) for the empty layout and slot 7
        // (pull_to_refresh) for the list, so the argument order follows the base constructor, not
        // the slot numbers.
        super(bindingComponent, root, 0, (JeaLightEmptyLayout) bindings[6], (LinearLayout) bindings[1], (PullToRefreshListView) bindings[7], (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1 makes hasPendingBindings report true until the next executeBindings.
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
        // Reading and zeroing under one lock means an invalidateAll racing with this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
