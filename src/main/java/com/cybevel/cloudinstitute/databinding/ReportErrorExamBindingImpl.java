/*
 * Creates the tabbed pager binding from an inflated view tree. mapBindings fills a 5-slot array
 * using the id table, and the private constructor casts slots 1 to 4 into the parent's fields and
 * keeps slot 0 as the root. There are no variables or includes, so a rebind only clears a single
 * dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

/**
 * @title 最近报错题布局
 */
public class ReportErrorExamBindingImpl extends ReportErrorExamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        // The slot order differs from the parent's parameter order: the empty layout is slot 4 but
        // comes first in the constructor call.
        viewIds.put(R.id.relReportErrorExamTab, 1);
        viewIds.put(R.id.tabReportErrorExam, 2);
        viewIds.put(R.id.vpReportError, 3);
        viewIds.put(R.id.emptyLayoutRecentError, 4);
    }

    public ReportErrorExamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ReportErrorExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. For example, slot 2 holds tabReportErrorExam and becomes tabLayout,
        // and slot 3 holds vpReportError and becomes viewPager.
        super(bindingComponent, root, 0
                , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.cybevel.yidian.view.xtablayout.XTabLayout) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's marker tag and stores this binding on the root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 means everything is invalid, since no local fields are reserved.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock is the whole rebind, because no view
        // depends on a variable.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
