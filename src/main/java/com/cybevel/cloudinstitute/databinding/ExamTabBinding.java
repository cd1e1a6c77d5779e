/*
 * Binds the exam tab layout, which nests an answer-header layout through an include. Construction
 * walks the tree into sixteen slots, passes fifteen of them to FragmentCourseBinding and keeps
 * slot 0 as the root. Each lifecycle call is forwarded to the nested itemHeader binding.
 * Invalidating the parent invalidates the child, the parent reports pending work while either one
 * has it, and executing the parent executes the child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ExamTabBinding extends FragmentCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the view in slot 1, and its binding is stored in slot 2. Slots 0
        // to 2 are found by tag, so the id table below runs from 3 to 15. That gives the size of
        // 16 used both here and in mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"layout_exam_answerheader4"},
                new int[]{2},
                new int[]{R.layout.layout_exam_answerheader4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce2_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
        sViewsWithIds.put(R.id.rl_all, 7);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 8);
        sViewsWithIds.put(R.id.vp_content_center, 9);
        sViewsWithIds.put(R.id.ll_center_add, 10);
        sViewsWithIds.put(R.id.iv_empty, 11);
        sViewsWithIds.put(R.id.tv_empty, 12);
        sViewsWithIds.put(R.id.btn_add_ask1, 13);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 14);
        sViewsWithIds.put(R.id.error_layout, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ExamTabBinding(@Nullable DataBindingComponent bindings,
                          @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 16, sIncludes, sViewsWithIds));
    }

    private ExamTabBinding(DataBindingComponent bindings, View root,
                           Object[] bindingComponents) {
        // Passes 1 as the local field count, one more than the layouts without an include. The
        // nested header binding arrives already built in slot 2 and is cast to
        // ExamAnswerHeaderBinding.
        super(bindings, root, 1,
                (Button) bindingComponents[13],
                (JeaEmptyLayout) bindingComponents[15],
                (FixedIndicatorView) bindingComponents[8],
                (ImageView) bindingComponents[11],
                (RelativeLayout) bindingComponents[10],
                (ExamAnswerHeaderBinding) bindingComponents[2],
                (PullToRefreshListView) bindingComponents[14],
                (LinearLayout) bindingComponents[7],
                (LinearLayout) bindingComponents[1],
                (RelativeLayout) bindingComponents[3],
                (TextView) bindingComponents[12],
                (TextView) bindingComponents[6],
                (TextView) bindingComponents[5],
                (ViewPager) bindingComponents[9],
                (ImageView) bindingComponents[4]);
        this.rootLayout = (LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        // linearLayoutBottom was also found by its tag rather than by an id, so its tag is cleared
        // the same way as the root's.
        this.linearLayoutBottom.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1. hasPendingBindings only compares the value with zero, so any
            // nonzero value marks the binding dirty.
            mDirtyFlags = 2L;
        }
        // Without this call, a full invalidation of the tab would leave the nested header with its
        // old state.
        itemHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the binding's own flag, so the parent stays pending while only the header
        // still needs a pass.
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Runs the header's pending bindings as part of this pass, so the nested layout is updated
        // together with the parent.
        executeBindingsOn(itemHeader);
    }
}
